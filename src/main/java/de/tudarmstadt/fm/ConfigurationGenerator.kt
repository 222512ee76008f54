package de.tudarmstadt.fm

import org.logicng.solvers.MiniSat

class ConfigurationGenerator {

    /**
     * All valid products of the model, fewest selected features first; products with as many
     * selected features keep the solver's order.
     */
    fun getAllConfigurations(fm: FM): List<Configuration> {
        val formula = fm.toSAT()
        val solver = MiniSat.miniSat(formula.factory())
        solver.add(formula)
        // Enumerating over every feature gives one model per full assignment. Its positive
        // literals become the selected set.
        return solver.enumerateAllModels(fm.allFeatures().map { formula.factory().variable(it) })
            .map { model -> Configuration(model.positiveLiterals().map { it.name() }.toSet()) }
            .sortedBy { it.selected.size }
    }

    /**
     * Enumerates every product just to count them.
     */
    fun countConfigurations(fm: FM): Int = getAllConfigurations(fm).size
}
