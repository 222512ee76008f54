package de.tudarmstadt.dspl.ra

import de.tudarmstadt.dspl.rrcl.ReconfigurationConstraint
import de.tudarmstadt.fm.Configuration
import de.tudarmstadt.sat.LogicNG

/**
 * Shrinks the configuration list before the automaton is built.
 */
class RAminimizer(private val configs: List<Configuration>) {

    /**
     * Keeps, in order, the first of each group of configurations that agree on every feature the
     * constraints mention.
     */
    fun mergeConfigurations(constraints: List<ReconfigurationConstraint>): List<Configuration> {
        val features = constraints.flatMap { listOf(it.source, it.target) }
            .flatMap { LogicNG.from(it).variables() }
            .map { it.name() }
            .toSet()
        // If the constraints name no feature, every key is the empty list and only the first
        // configuration is kept.
        return configs.distinctBy { config -> features.map { config[it] } }
    }
}
