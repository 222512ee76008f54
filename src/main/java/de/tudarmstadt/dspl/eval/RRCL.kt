package de.tudarmstadt.dspl.eval

import de.tudarmstadt.dspl.rrcl.ReconfigurationConstraint
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Summing up the result of the reconfiguration relation computation.
 */
@Serializable
class RRCL(
    /** The number of configurations total. */
    val numOfConfigs: Int,
    /** The number of reconfiguration constraints which should be related. */
    val numOfConstraints: Int,
) : Result() {
    /** The number of bi-implications of the reconfiguration constraint. */
    var numOfEquivalentFCs: Int = 0
    /** The number of reconfiguration constraints for which the resulting formula can reside in both directions for all configurations. */
    var numOfResideProgess: Int = 0
    /** The number of reconfiguration constraints for which the resulting formula always progress from false to true. */
    var numOfSetupProgress: Int = 0
    /** The number of reconfiguration constraints for which the resulting formula can enter the invalid situation. */
    var numOfWithFalse: Int = 0

    @Transient var equivalentFC = listOf<Pair<ReconfigurationConstraint, ReconfigurationConstraint>>()
        set (value) {
            field = value
            numOfEquivalentFCs = value.size
        }
    /**
     * Writes numOfResideProgess; a deserialized RRCL keeps its counts but these lists come back
     * empty.
     */
    @Transient var resideProgress = listOf<Pair<ReconfigurationConstraint, ReconfigurationConstraint>>()
        set (value) {
            field = value
            numOfResideProgess = value.size
        }
    @Transient var setupProgress = listOf<Pair<ReconfigurationConstraint, ReconfigurationConstraint>>()
        set (value) {
            field = value
            numOfSetupProgress = value.size
        }
    /**
     * Reassigning replaces the whole list and overwrites the count, so counts never accumulate
     * across assignments.
     */
    @Transient var withFalse = listOf<Pair<ReconfigurationConstraint, ReconfigurationConstraint>>()
        set (value) {
            field = value
            numOfWithFalse = value.size
        }
}
