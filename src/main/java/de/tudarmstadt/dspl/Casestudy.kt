package de.tudarmstadt.dspl

import de.imotep.parser.ConstraintParser
import de.tudarmstadt.dspl.rrcl.ReconfigurationConstraint
import de.tudarmstadt.fm.FM
import de.tudarmstadt.fm.FMFactory
import java.io.File

/**
 * A feature model with its reconfiguration constraints.
 */
class Casestudy(val fm: FM, val constraints: List<ReconfigurationConstraint>) {

    /**
     * Loads the feature model (FeatureIDE XML) and the constraints, one per non-blank line of the
     * RRCL file, in file order.
     */
    constructor(fmFile: File, rrclFile: File) :
            this(FMFactory.load(fmFile), rrclFile.readLines().filter { it.isNotBlank() }.map { parse(it) })

    private companion object {
        // Exactly one "=>" must split source from target. "GPS -> LTE" has none and "a => b => c"
        // has two, so both are rejected.
        fun parse(line: String): ReconfigurationConstraint {
            val parts = line.split("=>")
            try {
                require(parts.size == 2)
                val parser = ConstraintParser()
                return ReconfigurationConstraint(
                    parser.parseFeatureConstraint(parts[0]),
                    parser.parseFeatureConstraint(parts[1])
                )
            } catch (e: IllegalArgumentException) {
                // A wrong split and a parser error both end here, with the whole line in the
                // message and the cause kept.
                throw IllegalArgumentException("Malformed reconfiguration constraint: $line", e)
            }
        }
    }
}
