/*
 * Creates random feature models and saves each as XML in a directory, named by its count of valid
 * configurations. Every call takes a fresh seed from the shared Random, so the fixed default seed
 * makes a run repeatable; null means a file with that name already existed.
 */
package de.tudarmstadt.fm

import de.ovgu.featureide.fm.core.analysis.cnf.formula.FeatureModelFormula
import de.ovgu.featureide.fm.core.analysis.cnf.generator.configuration.AllConfigurationGenerator
import de.ovgu.featureide.fm.core.editing.evaluation.Generator
import de.ovgu.featureide.fm.core.io.manager.SimpleFileHandler
import de.ovgu.featureide.fm.core.io.xml.XmlFeatureModelFormat
import de.ovgu.featureide.fm.core.job.monitor.NullMonitor
import java.io.File
import kotlin.random.Random

class FMGenerator(private val random: Random = Random(2577512651365090736L)) {

    fun generate(dir: File, numOfFeatures: Int): File? {
        val fm = Generator.generateFeatureModel(random.nextLong(), numOfFeatures)
        val configs = AllConfigurationGenerator(FeatureModelFormula(fm).cnf).analyze(NullMonitor()).size
        // The file name is derived from the number of valid configurations; an existing file is not overwritten.
        val xml = File(dir, "fm${"%04d".format(configs)}.xml")
        return if (xml.exists()) {
            null
        } else {
            SimpleFileHandler.save(xml.toPath(), fm, XmlFeatureModelFormat())
            xml
        }
    }
}
