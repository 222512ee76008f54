/*
 * Separate entry point that ignores its command-line arguments and only runs generateCaseStudies
 * on a new Vamos21.
 */
package de.tudarmstadt

import de.tudarmstadt.dspl.eval.Vamos21
import java.io.IOException

object MainHendrik {

    private val HELP_TEXT = """${System.lineSeparator()}Example: java -jar rrcl-analyzer -a r fm.cardy constraints.rrcl"""

    @JvmStatic
    @Throws(IOException::class)
    fun main(args: Array<String>) {
        Vamos21().generateCaseStudies()
    }
}
