/*
 * Builds automata over the radio model, whose eight configurations come fewest features first, and
 * checks the transitions that RA.create derives. The tests then check the counts TAPattern reads
 * off them, either directly or through Evaluation, and which configurations RAminimizer keeps.
 */
package de.tudarmstadt.dspl.ra

import de.imotep.parser.fc.AtomarFC
import de.imotep.parser.fc.EmptyFC
import de.tudarmstadt.RADIO_MODEL
import de.tudarmstadt.casestudy
import de.tudarmstadt.dspl.eval.Analysis
import de.tudarmstadt.dspl.eval.AnalysisType
import de.tudarmstadt.dspl.eval.Evaluation
import de.tudarmstadt.dspl.eval.TApattern
import de.tudarmstadt.fm.ConfigurationGenerator
import de.tudarmstadt.model.copta.CoPTALocation
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

/**
 * The automaton's structure, the TA patterns read off it and the merging of configurations.
 */
class RATest {

    @TempDir
    lateinit var dir: File

    /**
     * Without an initial constraint, EmptyFC is passed, so RA.create starts in the first location
     * that satisfies it.
     */
    private fun automaton(vararg constraints: String, initial: AtomarFC? = null): Pair<RA, (CoPTALocation) -> Set<String>> {
        val cs = casestudy(RADIO_MODEL, *constraints)
        val configs = ConfigurationGenerator().getAllConfigurations(cs.fm)
        val ra = RA.create(cs.fm, configs, initial ?: EmptyFC(), cs.constraints, File(dir, "ra.xml"))
        // Maps location cN back to configs[N], which relies on RA naming locations c0, c1, ... in
        // list order. Dropping the root Phone leaves only the optional features in each set.
        return ra to { location -> configs[location.name.drop(1).toInt()].selected - "Phone" }
    }

    @Test
    fun leadsExactlyToTheConfigurationsThatMeetTheTriggeredTargets() {
        val (ra, features) = automaton("GPS => LTE", initial = AtomarFC("GPS"))
        fun targets(vararg selected: String) =
            ra.locations.single { features(it) == selected.toSet() }.targetLocations.map(features).toSet()

        // the first configuration with GPS, fewest features first
        assertEquals(setOf("GPS"), features(ra.initialLocation))
        // GPS triggers GPS => LTE, so its targets are exactly the four configurations with LTE.
        assertEquals(setOf(setOf("LTE"), setOf("LTE", "GPS"), setOf("LTE", "Radio"), setOf("LTE", "GPS", "Radio")), targets("GPS"))
        // LTE with GPS satisfies the target itself, so it leads to itself too.
        assertTrue(setOf("LTE", "GPS") in targets("LTE", "GPS"))
        // The empty configuration triggers no constraint, so it leads to all eight, itself
        // included.
        assertEquals(8, targets().size)
        // The process name comes from UppaalUtil.systemToUppaal applied to the automaton's name
        // RA.
        assertTrue(File(dir, "ra.xml").readText().contains("<system>proc_RA = RA();"))
    }

    @Test
    fun findsThePatternsThroughEvaluation() {
        val result = Evaluation(casestudy(RADIO_MODEL, "GPS => LTE", "GPS => !LTE"))
            .run(Analysis(AnalysisType.TA_PATTERN, false)) as TApattern

        // every configuration with GPS is stuck, and each of them waits for a target
        assertEquals(4, result.deadlocks)
        // The four configurations without GPS trigger nothing and lead to every location, so each
        // location is entered from another.
        assertEquals(0, result.unreachable)
        assertFalse(result.liveness)
    }

    @Test
    fun findsEachPatternOnlyWhereItHolds() {
        // the configuration with every feature only leads to itself, and nothing else leads there
        val island = TAPattern(automaton("LTE && GPS && Radio => LTE && GPS && Radio", "!(LTE && GPS && Radio) => !(LTE && GPS && Radio)").first)
        assertEquals(0, island.deadlocks())
        assertEquals(1, island.reachability())
        assertTrue(island.liveness())

        // Every configuration reaches some configuration with LTE, and the empty one leads
        // everywhere, so no location is stuck or unentered.
        val free = TAPattern(automaton("GPS => LTE").first)
        assertEquals(0, free.deadlocks())
        assertEquals(0, free.reachability())
        assertTrue(free.liveness())
    }

    @Test
    fun mergesOnlyConfigurationsThatDifferInFeaturesNoConstraintNames() {
        val cs = casestudy(RADIO_MODEL, "GPS => LTE")
        // Only GPS and LTE are named by the constraint, so the eight configurations fall into four
        // groups by those two values.
        val kept = RAminimizer(ConfigurationGenerator().getAllConfigurations(cs.fm)).mergeConfigurations(cs.constraints)

        // the first of each pair is the one without Radio, as fewer features come first
        assertEquals(4, kept.size)
        assertEquals(setOf(setOf(), setOf("LTE"), setOf("GPS"), setOf("LTE", "GPS")), kept.map { it.selected - "Phone" }.toSet())
    }
}
