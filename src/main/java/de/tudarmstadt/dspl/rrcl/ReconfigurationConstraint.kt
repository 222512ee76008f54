package de.tudarmstadt.dspl.rrcl

import de.imotep.parser.fc.FeatureConstraint

/**
 * Whenever the current configuration satisfies [source], the next configuration must satisfy
 * [target]. Written as one line `SOURCE => TARGET` of an RRCL file.
 */
class ReconfigurationConstraint(val source: FeatureConstraint, val target: FeatureConstraint) {

    /**
     * The same SOURCE => TARGET form as one RRCL line.
     */
    override fun toString() = "$source => $target"
}
