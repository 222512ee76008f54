package de.tudarmstadt.fm

import org.logicng.formulas.Formula

/**
 * A feature model: its features, their SAT variable numbers and the formula of its valid products.
 */
interface FM {
    fun toSAT(): Formula

    /**
     * getId and getFeature map between feature names and SAT variable numbers; Vamos21 asks for
     * ids 1 to n.
     */
    fun getId(feature: String): Int

    fun getFeature(id: Int): String

    fun getRoot(): String

    fun allFeatures(): Set<String>
}
