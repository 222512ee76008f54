package de.tudarmstadt.dspl.ra

import de.imotep.parser.fc.AndFC
import de.imotep.parser.fc.FeatureConstraint
import de.tudarmstadt.dspl.rrcl.ReconfigurationConstraint
import de.tudarmstadt.fm.Configuration
import de.tudarmstadt.fm.FM
import de.tudarmstadt.model.copta.CoPTALocation
import de.tudarmstadt.model.copta.CoPTASystem
import de.tudarmstadt.model.copta.CoPTATransition
import de.tudarmstadt.sat.LogicNG
import de.tudarmstadt.uppaal.UppaalUtil
import de.tudarmstadt.util.FMUtil
import java.io.File

/**
 * The reconfiguration automaton: one location per configuration, named c0, c1, ... in list order,
 * and a transition from a to b (b may be a) exactly when b satisfies the target of every
 * constraint whose source a satisfies.
 */
class RA private constructor(private val fm: FM, val constraints: List<ReconfigurationConstraint>) :
    CoPTASystem("RA", LinkedHashMap(), null) {

    private val logic = LogicNG(fm)
    private val configurations = HashMap<CoPTALocation, Configuration>()
    /**
     * Each answer is cached by location and constraint, because every location asks about the same
     * constraints.
     */
    private val satisfied = HashMap<Pair<CoPTALocation, FeatureConstraint>, Boolean>()

    /**
     * Whether the configuration of the location satisfies fc; each answer is computed once.
     */
    fun satisfies(location: CoPTALocation, fc: FeatureConstraint): Boolean =
        satisfied.getOrPut(location to fc) {
            // getValue throws for a location that create did not register, so configurations must
            // be filled before any query.
            logic.isSatisfiable(AndFC(listOf(FMUtil.toFC(fm, configurations.getValue(location)), fc)))
        }

    /**
     * Whether the location satisfies the constraint's source but not its target.
     */
    fun pending(location: CoPTALocation, constraint: ReconfigurationConstraint): Boolean =
        satisfies(location, constraint.source) && !satisfies(location, constraint.target)

    private fun toUppaal(): String = buildString {
        appendLine("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
        appendLine("<nta>")
        appendLine("<template>")
        appendLine("<name>$name</name>")
        // Urgent locations let no time pass, so every step is a reconfiguration.
        locations.values.forEach { appendLine("<location id=\"$it\"><name>$it</name><urgent/></location>") }
        appendLine("<init ref=\"$initialLocation\"/>")
        // Self loops are written too, so a location that may keep its configuration is no
        // deadlock.
        allTransitions.forEach {
            appendLine("<transition><source ref=\"${it.srcLocation}\"/><target ref=\"${it.targetLocation}\"/></transition>")
        }
        appendLine("</template>")
        // The process name comes from systemToUppaal; the tests expect proc_RA for RA.
        val process = UppaalUtil.systemToUppaal(name)
        appendLine("<system>$process = $name();")
        appendLine("system $process;</system>")
        appendLine("</nta>")
    }

    companion object {
        /**
         * Builds the automaton, starting in the first configuration that satisfies initial, and
         * writes it as an UPPAAL system to uppaalInput.
         */
        @JvmStatic
        fun create(
            fm: FM,
            configs: List<Configuration>,
            initial: FeatureConstraint,
            constraints: List<ReconfigurationConstraint>,
            uppaalInput: File
        ): RA {
            val ra = RA(fm, constraints)
            configs.forEachIndexed { i, config ->
                val location = CoPTALocation("c$i")
                ra.add(location)
                ra.configurations[location] = config
            }
            // This throws when no configuration satisfies initial. Among several, list order
            // decides, so it runs only after all locations are added.
            ra.initialLocation = ra.locations.values.first { ra.satisfies(it, initial) }
            for (a in ra.locations.values) {
                // An empty triggered list makes all() true, so an untriggered location leads to
                // every location, itself included.
                val triggered = constraints.filter { ra.satisfies(a, it.source) }
                a.outTransitions = ra.locations.values
                    .filter { b -> triggered.all { ra.satisfies(b, it.target) } }
                    .map { b -> CoPTATransition(a, b, null) }
            }
            // The file is overwritten on every call and written before the automaton is returned.
            uppaalInput.writeText(ra.toUppaal())
            return ra
        }
    }
}
