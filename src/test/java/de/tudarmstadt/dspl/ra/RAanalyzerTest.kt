package de.tudarmstadt.dspl.ra

import de.tudarmstadt.RADIO_MODEL
import de.tudarmstadt.casestudy
import de.tudarmstadt.dspl.eval.Analysis
import de.tudarmstadt.dspl.eval.AnalysisType
import de.tudarmstadt.dspl.eval.Deadlock
import de.tudarmstadt.dspl.eval.Evaluation
import de.tudarmstadt.dspl.eval.Liveness
import de.tudarmstadt.dspl.eval.Reachability
import de.tudarmstadt.dspl.eval.Result
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/**
 * The UPPAAL analyses (through the verifyta stand-in). The system starts in the configuration
 * with no optional feature.
 */
class RAanalyzerTest {

    private fun run(type: AnalysisType, vararg constraints: String, merge: Boolean = false): Result =
        Evaluation(casestudy(RADIO_MODEL, *constraints)).run(Analysis(type, merge))

    @Test
    fun findsADeadlockWhereTriggeredTargetsConflict() {
        assertTrue((run(AnalysisType.DEADLOCK, "GPS => LTE", "GPS => !LTE") as Deadlock).found)
        // With one constraint the configurations with LTE stay open, so nothing is stuck.
        assertFalse((run(AnalysisType.DEADLOCK, "GPS => LTE") as Deadlock).found)
    }

    @Test
    fun countsTheConfigurationsAConstraintKeepsTheSystemOutOf() {
        val result = run(AnalysisType.REACHABILITY, "!LTE => !LTE") as Reachability

        // The start has no LTE, and !LTE => !LTE keeps it among the four configurations without
        // LTE.
        assertEquals(4, result.numOfReachable)
        assertEquals(4, result.numOfUnreachable)
    }

    @Test
    fun reportsAConstraintStuckInADeadlockAsNotLive() {
        // GPS without LTE is pending for the first constraint and stuck. The start triggers
        // nothing, so it reaches that configuration.
        assertFalse((run(AnalysisType.LIVENESS, "GPS => LTE", "GPS => !LTE") as Liveness).live)
        assertTrue((run(AnalysisType.LIVENESS, "GPS => LTE") as Liveness).live)
    }

    @Test
    fun mergingKeepsTheVerdict() {
        val result = run(AnalysisType.DEADLOCK, "GPS => LTE", "GPS => !LTE", merge = true) as Deadlock

        // Radio is in no constraint: each configuration with it merges into the one without it
        assertEquals(4, result.mergedLocations)
        // The configurations with GPS still conflict after merging.
        assertTrue(result.found)
        // the merge step alone, without building and analysing the automaton
        assertTrue(result.timeMerging < result.time, "${result.timeMerging} < ${result.time}")
    }
}
