/*
 * Holds a serializable reachability summary: assigning the transient Boolean list recomputes the
 * stored flag and counts, so only those are serialized.
 */
package de.tudarmstadt.dspl.eval

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class Reachability(val numOfConfigs: Int, val numOfConstraints: Int) : Result() {

    @Transient
    var list: List<Boolean> = emptyList()
        set(value) {
            field = value
            // An empty list gives true here and zero counts.
            reachable = value.all { it }
            numOfReachable = value.count { it }
            numOfUnreachable = value.count { !it }
        }

    var reachable : Boolean = true

    /**
     * Stays -1 until list is assigned.
     */
    var numOfReachable : Int = -1

    var numOfUnreachable : Int = -1

}
