/*
 * Loads a FeatureIDE XML feature model from a file and returns it wrapped as an FM.
 */
package de.tudarmstadt.fm

import de.ovgu.featureide.fm.core.base.impl.DefaultFeatureModelFactory
import de.ovgu.featureide.fm.core.init.FMCoreLibrary
import de.ovgu.featureide.fm.core.io.manager.SimpleFileHandler
import de.ovgu.featureide.fm.core.io.xml.XmlFeatureModelFormat
import java.io.File

object FMFactory {
    init {
        // Runs once, on the object's first use, so the library is installed before any load.
        FMCoreLibrary.getInstance().install()
    }

    fun load(file: File): FM {
        val fm = DefaultFeatureModelFactory.getInstance().create()
        SimpleFileHandler.load(file.toPath(), fm, XmlFeatureModelFormat())
        return FMimpl(fm)
    }
}
