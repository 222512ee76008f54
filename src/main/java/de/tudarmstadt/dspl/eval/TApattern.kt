package de.tudarmstadt.dspl.eval

import kotlinx.serialization.Serializable

/**
 * Deadlocks, unreachable locations and liveness read off the structure of the automaton.
 */
@Serializable
class TApattern(val numOfConfigs: Int, val numOfConstraints: Int) : Result() {
    /**
     * These stay 0, 0 and true until an analysis sets them.
     */
    var deadlocks = 0
    var unreachable = 0
    var liveness = true
}
