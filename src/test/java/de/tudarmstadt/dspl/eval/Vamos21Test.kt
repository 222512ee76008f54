/*
 * Runs the generator, which writes into the casestudies folder of the working directory, and loads
 * one generated model with its RRCL file back through Casestudy.
 */
package de.tudarmstadt.dspl.eval

import de.tudarmstadt.dspl.Casestudy
import de.tudarmstadt.fm.ConfigurationGenerator
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.File

class Vamos21Test {

    @Test
    fun generatesLoadableCaseStudies() {
        val dir = File("casestudies")
        // Old output must go first: generate returns null, and the model is skipped, when one with
        // the same number of configurations is already there.
        dir.deleteRecursively()
        Vamos21().generateCaseStudies()

        val models = dir.listFiles { f -> f.name.endsWith(".xml") }!!
        assertTrue(models.isNotEmpty())
        val fm = models.first()
        val cs = Casestudy(fm, File(dir, fm.name.replace(".xml", ".rrcl")))
        assertEquals(20, cs.constraints.size)
        // each model is named after its number of configurations
        assertEquals(fm.name, "fm%04d.xml".format(ConfigurationGenerator().countConfigurations(cs.fm)))
    }
}
