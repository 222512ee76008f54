package de.tudarmstadt.dspl.ra

import de.tudarmstadt.dspl.rrcl.ReconfigurationConstraint
import de.tudarmstadt.uppaal.Uppaal
import de.tudarmstadt.uppaal.UppaalUtil
import java.io.File

/**
 * Answers deadlock, reachability and liveness of the automaton written to uppaalInput with UPPAAL.
 */
class RAanalyzer(
    private val ra: RA,
    private val constraints: List<ReconfigurationConstraint>,
    private val uppaalInput: File
) {
    /**
     * For example, ra.xml gives ra.q in the same folder; every query overwrites it.
     */
    private val queryFile = File(uppaalInput.absoluteFile.parentFile, "${uppaalInput.nameWithoutExtension}.q")

    private fun holds(query: String): Boolean {
        Uppaal.createQueryFile(queryFile, query)
        // Only an output line reporting satisfaction counts as true. Any other output, an error
        // included, gives false.
        return Uppaal().setModelFile(uppaalInput).setQueryFile(queryFile).run(Int.MAX_VALUE)
            .any { it.contains("Formula is satisfied") }
    }

    /**
     * Whether a location without any way onwards can be reached.
     */
    fun deadlocks(): Boolean = holds("deadlock")

    /**
     * Per location, in order, whether it can be reached.
     */
    fun reachability(): List<Boolean> = ra.locations.map { holds(UppaalUtil.nameToUppaal(ra, it)) }

    /**
     * Per constraint, whether no reachable deadlock satisfies its source and not its target.
     */
    fun liveness(): List<Boolean> = constraints.map { constraint ->
        val stuck = ra.locations.filter { ra.pending(it, constraint) }
        // With no pending location the constraint is live without calling UPPAAL. Otherwise a
        // query such as "(A || B) && deadlock" over the pending locations must fail.
        stuck.isEmpty() || !holds(stuck.joinToString(" || ", "(", ") && deadlock") { UppaalUtil.nameToUppaal(ra, it) })
    }
}
