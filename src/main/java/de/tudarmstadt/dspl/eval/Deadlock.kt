/*
 * Serializable deadlock result with configuration and constraint counts, plus a found flag that
 * starts false.
 */
package de.tudarmstadt.dspl.eval

import kotlinx.serialization.Serializable

@Serializable
class Deadlock(val numOfConfigs: Int, val numOfConstraints: Int) : Result() {
    var found = false
}
