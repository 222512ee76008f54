/*
 * Holds the per-entry outcome of a liveness check together with the overall verdict derived from
 * it.
 */
package de.tudarmstadt.dspl.eval

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class Liveness(val numOfConfigs: Int, val numOfConstraints: Int)
    : Result() {
    @Transient
    var list: List<Boolean> = listOf()
        set(value)  {
            field = value
            // live is true only if no entry is false: [true, false] gives false, and an empty list
            // gives true.
            live = !value.any { !it }
        }

    var live: Boolean = true
}
