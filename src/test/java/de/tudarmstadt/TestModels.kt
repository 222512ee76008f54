package de.tudarmstadt

import de.tudarmstadt.dspl.Casestudy
import java.io.File

/** The README's example: Network is exactly one of LTE and UMTS, PowerSave excludes GPS. */
val PHONE_MODEL = File("examples/phone.xml")

/** Three optional features below the root: eight configurations. */
val RADIO_MODEL: File = File.createTempFile("radio", ".xml").apply {
    deleteOnExit()
    // Phone is selected in every product, which is why the tests drop it before comparing.
    writeText(
        """<featureModel><struct><and name="Phone">
          |<feature name="LTE"/><feature name="GPS"/><feature name="Radio"/>
          |</and></struct></featureModel>""".trimMargin()
    )
}

/** Loads the model with the given lines as its RRCL file, as the command line does. */
fun casestudy(fm: File, vararg constraints: String): Casestudy {
    val rrcl = File.createTempFile("constraints", ".rrcl").apply { deleteOnExit() }
    // Blank lines are dropped on loading, so calling this with no constraints gives an empty list.
    rrcl.writeText(constraints.joinToString("\n"))
    return Casestudy(fm, rrcl)
}
