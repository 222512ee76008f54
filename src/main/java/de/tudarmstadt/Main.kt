package de.tudarmstadt

import de.tudarmstadt.dspl.Casestudy
import de.tudarmstadt.dspl.eval.Analysis
import de.tudarmstadt.dspl.eval.AnalysisType
import de.tudarmstadt.dspl.eval.Evaluation
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.apache.commons.cli.CommandLine
import org.apache.commons.cli.CommandLineParser
import org.apache.commons.cli.DefaultParser
import org.apache.commons.cli.HelpFormatter
import org.apache.commons.cli.Option
import org.apache.commons.cli.Options
import org.apache.commons.cli.ParseException
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.stream.Collectors

object Main {

    /**
     * The leading line separator puts the example usage on its own line below the usage header
     * printed by HelpFormatter.
     */
    private val HELP_TEXT = """${System.lineSeparator()}Example: java -jar rrcl-analyzer -a r fm.cardy constraints.rrcl"""

    @JvmStatic
    @Throws(IOException::class)
    fun main(args: Array<String>) {
        parseCMD(args)
    }

    @Throws(IOException::class)
    fun parseCMD(argArray: Array<String>) {
        // Prepare commons-cli
        val formatter = HelpFormatter()
        val options = Options()
        val optA = Option.builder("a").longOpt("analysis")
            .desc("Sets the analysis which is perfomed (possible values: d, l, p, r, rrcl)")
            .hasArg().build()
        val optJ = Option.builder("j").longOpt("json")
            .desc("If set, evaluation results are written to the specified JSON file")
            .hasArg().build()
        val optM = Option.builder("m").longOpt("merge")
            .desc("Activates merging of equivalent configurations before conducting any analyses on the RA")
            .build()
        val optN = Option.builder("n").longOpt("constraints")
            .desc("Sets the maximum number of considered constraints from the RRCL file").hasArg().build()
        val optT = Option.builder("t").longOpt("time-limit").desc("Sets a time limit for the tool in minutes")
            .hasArg().build()
        options.addOption(optA)
        options.addOption(optJ)
        options.addOption(optM)
        options.addOption(optN)
        options.addOption(optT)

        // Parse CMD args...
        val parser: CommandLineParser = DefaultParser()
        // A malformed command line prints the help text and exits without running anything.
        val cmd: CommandLine = try {
            parser.parse(options, argArray)
        } catch (e: ParseException) {
            // oops, something went wrong
            formatter.printHelp(HELP_TEXT, options)
            return
        }

        // ..and use them
        // parse json file
        var jsonFile: File? = null
        if (cmd.hasOption("j")) {
            jsonFile = File(cmd.getOptionValue("j"))
            // Creates missing parent directories so the JSON write later does not fail; a bare
            // file name has no parent and skips this.
            jsonFile.parentFile?.mkdirs()
        }

        // parse time limit
        var timeout: Long = -1
        if (cmd.hasOption("t")) {
            try {
                timeout = cmd.getOptionValue("t").toLong()
            } catch (ignored: NumberFormatException) {
                println(cmd.getOptionValue("t") + " is not a valid value for parameter t")
                return
            }
        }

        // parse analysis and run it
        if (cmd.hasOption("a")) {
            val args = cmd.args
            // Exactly two positional arguments are required, the feature model first and the RRCL
            // constraints second; any other count falls through to the help text.
            if (args.size == 2) { // fm.cardy constraints.rrcl files are given
                val a = cmd.getOptionValue("a")
                var analysisType: AnalysisType? = null
                // Unknown analysis codes leave analysisType null, which is reported below.
                when (a) {
                    "d" -> analysisType = AnalysisType.DEADLOCK
                    "l" -> analysisType = AnalysisType.LIVENESS
                    "p" -> analysisType = AnalysisType.TA_PATTERN
                    "r" -> analysisType = AnalysisType.REACHABILITY
                    "rrcl" -> analysisType = AnalysisType.RRCL_SAT
                }
                if (analysisType != null) { // proper analysis is given
                    val analysis = analysisType
                    val fm = File(args[0])
                    val rrcl = File(args[1])
                    if (fm.isFile && rrcl.isFile) { // both given files exist
                        var cs = Casestudy(fm, rrcl)

                        // limit number of constraints?
                        if (cmd.hasOption("n")) {
                            try {
                                val n = cmd.getOptionValue("n").toInt()
                                // Keeps only the first n constraints in their original order, e.g.
                                // n = 3 on 10 constraints keeps constraints 0 to 2. A negative n
                                // makes limit throw IllegalArgumentException, reported like a
                                // non-numeric one.
                                val constraints = cs.constraints.stream().limit(n.toLong())
                                    .collect(Collectors.toList())
                                cs = Casestudy(cs.fm, constraints)
                            } catch (ignored: IllegalArgumentException) {
                                println(cmd.getOptionValue("n") + " is not a valid value for parameter n")
                                return
                            }
                        }

                        // create analysis and run it
                        val mergeLocations = cmd.hasOption("m")
                        // Shared lock the analysis thread notifies when it finishes, so a timed
                        // wait can end early.
                        val monitor = Object()
                        var finished = false
                        val analysisThread = Thread {
                            try {
                                // Analysis rejects TA_PATTERN combined with merging, so "-a p -m"
                                // throws inside this thread.
                                val result = Evaluation(cs).run(Analysis(analysis, mergeLocations))

                                // write output to console
                                println()
                                println(result)

                                // write output to json file
                                val json = Json {
                                    prettyPrint = true
                                    encodeDefaults = true
                                }
                                // The result is printed to the console first, so it is still shown
                                // even if the JSON write fails.
                                jsonFile?.writeText(json.encodeToString(result), Charsets.UTF_8)
                            } finally {
                                // notify the waiting main thread, also when the analysis or the JSON write fails
                                synchronized(monitor) {
                                    finished = true
                                    monitor.notifyAll()
                                }
                            }
                        }
                        analysisThread.start()

                        // time limit is given -> wait for the result at most that long, then stop the analysis thread
                        if (timeout > 0) {
                            // Waits only if the analysis has not finished yet, so an early notify
                            // is not missed.
                            synchronized(monitor) { if (!finished) monitor.wait(TimeUnit.MINUTES.toMillis(timeout)) }
                            // Stops the thread whether or not it finished; stopping an already
                            // finished thread has no effect.
                            analysisThread.stop()
                        }

                        // if no time limit is given we simply quit
                        return
                    } else {
                        // one of the files does not exist
                        println("$fm or $rrcl is not a correct file")
                        formatter.printHelp(HELP_TEXT, options)
                        return
                    }
                } else {
                    // Proper analyis is not given
                    println("$a is not a correct value for the analysis parameter")
                    return
                }
            }
        }

        // Print help if no correct arguments are given
        formatter.printHelp(HELP_TEXT, options)
    }
}
