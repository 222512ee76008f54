package de.tudarmstadt.fm

/**
 * One valid product, given by its selected features.
 */
class Configuration(val selected: Set<String>) {

    /**
     * A feature not in selected, unknown names included, reads as false.
     */
    operator fun get(feature: String): Boolean = feature in selected
}
