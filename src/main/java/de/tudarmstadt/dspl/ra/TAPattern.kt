package de.tudarmstadt.dspl.ra

/**
 * Deadlock, reachability and liveness read off the structure of the automaton alone.
 */
class TAPattern(private val ra: RA) {
    /**
     * Taken once at construction, so transitions set later are not seen.
     */
    private val stuck = ra.locations.filter { it.outTransitions.isEmpty() }

    /**
     * The number of locations without an outgoing transition.
     */
    fun deadlocks(): Int = stuck.size

    /**
     * The number of locations, the initial one aside, that no other location leads to.
     */
    fun reachability(): Int {
        // Self loops are left out, so a location that only reaches itself still counts as never
        // entered.
        val entered = ra.allTransitions.filter { it.srcLocation != it.targetLocation }.map { it.targetLocation }.toSet()
        return ra.locations.count { it != ra.initialLocation && it !in entered }
    }

    /**
     * False when a location without an outgoing transition satisfies a constraint's source and not
     * its target.
     */
    fun liveness(): Boolean = stuck.none { location -> ra.constraints.any { ra.pending(location, it) } }
}
