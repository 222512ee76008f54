package de.tudarmstadt.dspl.rrcl

import de.tudarmstadt.PHONE_MODEL
import de.tudarmstadt.casestudy
import de.tudarmstadt.dspl.eval.Analysis
import de.tudarmstadt.dspl.eval.AnalysisType
import de.tudarmstadt.dspl.eval.Evaluation
import de.tudarmstadt.dspl.eval.RRCL
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

/**
 * c1 `UMTS => GPS` and c2 `!LTE => GPS && !PowerSave` are equivalent only under the feature model;
 * c3 `GPS => PowerSave` conflicts with both; c4 `LTE => LTE`.
 */
class RRCLInconsistenciesTest {
    /**
     * The order fixes the numbers c1 to c4 used in the expected pairs.
     */
    private val cs = casestudy(PHONE_MODEL, "UMTS => GPS", "!LTE => GPS && !PowerSave", "GPS => PowerSave", "LTE => LTE")

    @Test
    fun countsThePairsOfEachKind() {
        // RRCL_SAT runs all four pair checks without merging.
        val result = Evaluation(cs).run(Analysis(AnalysisType.RRCL_SAT, false)) as RRCL

        assertEquals(1, result.numOfEquivalentFCs)
        assertEquals(4, result.numOfResideProgess)
        // setupProgress is the only check over ordered pairs. Here it finds (1,3) and (2,3).
        assertEquals(2, result.numOfSetupProgress)
        // Sources UMTS or !LTE can meet GPS, while PowerSave excludes GPS from the targets.
        assertEquals(2, result.numOfWithFalse)
    }

    @Test
    fun findsEachKindOnlyWhereItHolds() {
        val analyzer = RRCLInconsistencies(cs.fm)
        fun numbers(pairs: List<ConstraintPair>) =
            pairs.map { (a, b) -> cs.constraints.indexOf(a) + 1 to cs.constraints.indexOf(b) + 1 }

        assertEquals(listOf(1 to 2), numbers(analyzer.equivalentFC(cs.constraints)))
        // c4's target LTE never meets the sources UMTS and !LTE
        assertEquals(listOf(1 to 2, 1 to 3, 2 to 3, 3 to 4), numbers(analyzer.resideProgress(cs.constraints)))
        // GPS always sets up c3's source, PowerSave sets up no source
        assertEquals(listOf(1 to 3, 2 to 3), numbers(analyzer.setupProgress(cs.constraints)))
        // sources UMTS and LTE never hold together; targets PowerSave and LTE can
        assertEquals(listOf(1 to 3, 2 to 3), numbers(analyzer.withFalse(cs.constraints)))
    }
}
