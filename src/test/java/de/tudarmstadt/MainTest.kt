/*
 * Drives the program through Main.main as the command line would. One test checks the JSON written
 * for an RRCL analysis of the phone example. The other feeds wrong arguments and a malformed RRCL
 * file. Argument errors are expected on standard output, so that test captures it, while a
 * malformed constraint line is expected to escape as an IllegalArgumentException.
 */
package de.tudarmstadt

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTimeoutPreemptively
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.time.Duration

class MainTest {

    @TempDir
    lateinit var dir: File

    @Test
    fun writesJsonForTheFirstNConstraints() {
        val json = File(dir, "results/out.json")
        // The results folder does not exist in the fresh temporary folder, so this run expects the
        // JSON file's parent folders to be created. The option -n 2 keeps only the first two
        // constraints, as numOfConstraints shows.
        Main.main(arrayOf("-a", "rrcl", "-t", "1", "-n", "2", "-j", json.path, "examples/phone.xml", "examples/phone.rrcl"))

        val text = json.readText()
        // Six fits the phone model: two choices of network times three choices of GPS and
        // PowerSave (neither, GPS alone, PowerSave alone), since PowerSave excludes GPS.
        assertTrue(text.contains("\"numOfConfigs\": 6"), text)
        assertTrue(text.contains("\"numOfConstraints\": 2"), text)
        // the first two constraints of the example are equivalent; the other pairs need the rest
        assertTrue(text.contains("\"numOfEquivalentFCs\": 1"), text)
        assertTrue(text.contains("\"numOfSetupProgress\": 0"), text)
    }

    @Test
    fun rejectsWrongArguments() {
        val out = ByteArrayOutputStream()
        val console = System.out
        // Autoflush puts each message into the buffer at once. Each of the four calls below must
        // return normally, printing its message instead of throwing.
        System.setOut(PrintStream(out, true))
        try {
            Main.main(arrayOf("-a", "x", "examples/phone.xml", "examples/phone.rrcl"))
            Main.main(arrayOf("-a", "d", "examples/missing.xml", "examples/phone.rrcl"))
            Main.main(arrayOf("-a", "d", "-t", "x", "examples/phone.xml", "examples/phone.rrcl"))
            Main.main(arrayOf("-a", "d", "-n", "-1", "examples/phone.xml", "examples/phone.rrcl"))
            // the analysis thread fails at once; the one-minute limit must not be waited out
            assertTimeoutPreemptively(Duration.ofSeconds(30)) {
                Main.main(arrayOf("-a", "p", "-m", "-t", "1", "examples/phone.xml", "examples/phone.rrcl"))
            }
        } finally {
            // Restored in finally, so that a call that throws does not leave later output going
            // into the buffer.
            System.setOut(console)
        }
        assertTrue(out.toString().contains("x is not a correct value for the analysis parameter"), out.toString())
        assertTrue(out.toString().contains("examples/missing.xml or examples/phone.rrcl is not a correct file"))
        assertTrue(out.toString().contains("x is not a valid value for parameter t"), out.toString())
        assertTrue(out.toString().contains("-1 is not a valid value for parameter n"), out.toString())

        // The second line uses -> instead of =>, so splitting on => leaves one part. Casestudy's
        // parse then rejects it with a message that names the line, while the first line parses.
        val rrcl = File(dir, "bad.rrcl").apply { writeText("GPS => LTE\nGPS -> LTE\n") }
        val e = assertThrows(IllegalArgumentException::class.java) {
            Main.main(arrayOf("-a", "d", "examples/phone.xml", rrcl.path))
        }
        assertTrue(e.message!!.contains("GPS -> LTE"), e.message)
    }
}
