/*
 * Base for serializable analysis results: construction records a start timestamp, stopTimer turns
 * it into elapsed nanoseconds, and toString reports that time, prefixed by merge statistics when
 * set.
 */
package de.tudarmstadt.dspl.eval

import de.tudarmstadt.util.OSUtil
import kotlinx.serialization.Serializable

@Serializable
sealed class Result {

    var time: Long

    var mergedLocations = -1
    var timeMerging : Long = 0

    init {
        time = System.nanoTime()
    }

    /**
     * Call once only; a second call subtracts the elapsed value from the clock again.
     */
    fun stopTimer() {

        // Before this runs, time holds a raw start timestamp.
        time = System.nanoTime() - time
    }

    override fun toString(): String {
        val seconds = OSUtil.format(time)
        var str = "Time needed for analysis: $seconds"

        // -1 means no locations were merged
        if (mergedLocations > -1) {
            val mergedTime = OSUtil.format(timeMerging)
            str = "Merged $mergedLocations in $mergedTime\n$str"
        }

        return str
    }

}
