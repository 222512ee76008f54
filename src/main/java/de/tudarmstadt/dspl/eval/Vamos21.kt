package de.tudarmstadt.dspl.eval

import de.tudarmstadt.fm.FMFactory
import de.tudarmstadt.fm.FMGenerator
import de.tudarmstadt.sat.CreateSAT
import java.io.File
import kotlin.random.Random

/**
 * Generates random case studies: feature models of 5, 10 and 15 features, each beside an RRCL file
 * of 20 random reconfiguration constraints.
 */
class Vamos21 {

    fun generateCaseStudies() {
        val dir = File("casestudies")
        dir.mkdirs()
        val generator = FMGenerator()
        // The fixed seed repeats the same formulas on every run, as long as the generator yields
        // the same models.
        val random = Random(20210209L)
        for (numOfFeatures in listOf(5, 10, 15)) {
            // Up to three models per size. A skipped duplicate is not retried, so fewer can come
            // out.
            repeat(3) {
                // null when a model with the same number of configurations is already there
                val fmFile = generator.generate(dir, numOfFeatures) ?: return@repeat
                println(fmFile)
                val fm = FMFactory.load(fmFile)
                // SAT variables 1 to n stand for the features with those ids.
                val idToFeature = (1..numOfFeatures).associateWith { fm.getFeature(it) }
                fun formula() = CreateSAT().numOfVars(numOfFeatures).numOfClauses(2).clauseLength(2)
                    .seed(random.nextLong()).run(idToFeature)
                val rrclFile = File(dir, "${fmFile.nameWithoutExtension}.rrcl")
                rrclFile.writeText((1..20).joinToString("") { "${formula()} => ${formula()}\n" })
                println(rrclFile)
            }
        }
    }
}
