/*
 * Wraps a FeatureIDE feature model as an FM, building a LogicNG formula from its CNF once at
 * construction for toSAT to return. getId and getFeature map the same CNF variable numbering both
 * ways; getRoot and allFeatures read the model itself.
 */
package de.tudarmstadt.fm

import de.ovgu.featureide.fm.core.analysis.cnf.CNF
import de.ovgu.featureide.fm.core.analysis.cnf.formula.FeatureModelFormula
import de.ovgu.featureide.fm.core.base.IFeatureModel
import de.tudarmstadt.sat.LogicNG
import org.logicng.formulas.Formula

class FMimpl(private val fm: IFeatureModel) : FM {
    /**
     * Declared before formula so it is already set when the init block reads it.
     */
    private val cnf: CNF = FeatureModelFormula(fm).cnf
    private val formula: Formula

    init {
        val fac =
            LogicNG(this).factory

        // Each CNF clause becomes a disjunction of literals; the clauses are joined by a conjunction.
        formula = fac.and(
            cnf.clauses.map {
                // The literal's sign sets its polarity, so a negative literal becomes a negated
                // variable.
                fac.or(it.literals.map { l -> fac.literal(cnf.variables.getName(l), l >= 0) })
            }
        )
    }

    override fun toSAT(): Formula {
        return formula
    }

    override fun getId(feature: String): Int {
        return cnf.variables.getVariable(feature)
    }

    override fun getFeature(id: Int): String {
        return cnf.variables.getName(id)
    }

    override fun getRoot(): String {
        return fm.structure.root.toString()
    }

    override fun allFeatures(): Set<String> {
        return fm.featureOrderList.toMutableSet()
    }
}
