/*
 * Pairs an analysis type with a location-merging flag; construction throws
 * IllegalArgumentException for TA_PATTERN with merging.
 */
package de.tudarmstadt.dspl.eval

data class Analysis(val type: AnalysisType, val mergeLocations: Boolean) {

    init {
        if (type == AnalysisType.TA_PATTERN && mergeLocations) {
            throw IllegalArgumentException("Search for TA patterns produces no meaningful results if combined with merging of locations")
        }
    }

}
