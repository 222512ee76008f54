package de.tudarmstadt.dspl.rrcl

import de.imotep.parser.fc.AndFC
import de.imotep.parser.fc.NegatedFC
import de.tudarmstadt.fm.FM
import de.tudarmstadt.sat.LogicNG

typealias ConstraintPair = Pair<ReconfigurationConstraint, ReconfigurationConstraint>

/**
 * Relations between pairs of reconfiguration constraints, each decided for the valid products of
 * the feature model.
 */
class RRCLInconsistencies(fm: FM) {
    // All four checks share this one instance.
    private val sat = LogicNG(fm)

    // Each unordered pair once, earlier constraint first. Four constraints give 6 pairs; fewer
    // than two give none.
    private fun pairs(constraints: List<ReconfigurationConstraint>): List<ConstraintPair> =
        constraints.indices.flatMap { i -> (i + 1 until constraints.size).map { j -> constraints[i] to constraints[j] } }

    /**
     * Pairs whose sources are equivalent and whose targets are equivalent.
     */
    fun equivalentFC(constraints: List<ReconfigurationConstraint>): List<ConstraintPair> =
        pairs(constraints).filter { (a, b) -> sat.eqFM(a.source, b.source) && sat.eqFM(a.target, b.target) }

    /**
     * Pairs where each target can meet the other's source.
     */
    fun resideProgress(constraints: List<ReconfigurationConstraint>): List<ConstraintPair> =
        pairs(constraints).filter { (a, b) -> !sat.disjointFM(a.target, b.source) && !sat.disjointFM(b.target, a.source) }

    /**
     * Ordered pairs (a, b) of different constraints where a's target always satisfies b's source.
     */
    fun setupProgress(constraints: List<ReconfigurationConstraint>): List<ConstraintPair> =
        constraints.indices.flatMap { i -> constraints.indices.filter { it != i }.map { j -> constraints[i] to constraints[j] } }
            .filter { (a, b) -> !sat.isSatisfiable(AndFC(listOf(a.target, NegatedFC(b.source)))) }

    /**
     * Pairs whose sources can hold together while no valid product meets both targets.
     */
    fun withFalse(constraints: List<ReconfigurationConstraint>): List<ConstraintPair> =
        pairs(constraints).filter { (a, b) -> !sat.disjointFM(a.source, b.source) && sat.disjointFM(a.target, b.target) }
}
