/*
 * Runs one analysis on a case study and returns its result object. RRCL_SAT is handled directly by
 * RRCLInconsistencies on the feature model and constraints. Every other type enumerates all
 * configurations, optionally merges them with RAminimizer, builds an RA from them and dispatches
 * on the type to an RAanalyzer or TAPattern check. Each branch fills its result's fields first and
 * calls stopTimer last.
 */
package de.tudarmstadt.dspl.eval

import de.imotep.parser.fc.EmptyFC
import de.tudarmstadt.dspl.Casestudy
import de.tudarmstadt.dspl.ra.RA
import de.tudarmstadt.dspl.ra.RAanalyzer
import de.tudarmstadt.dspl.ra.RAminimizer
import de.tudarmstadt.dspl.ra.TAPattern
import de.tudarmstadt.dspl.rrcl.RRCLInconsistencies
import de.tudarmstadt.fm.Configuration
import de.tudarmstadt.fm.ConfigurationGenerator
import java.io.File

/**
 * Does some basic performance analysis.
 */
class Evaluation(private val cs: Casestudy) {
    /**
     * RA.create and RAanalyzer are both given this same file.
     */
    private val uppaalInput = File("uppaal_ta.xml")
    /**
     * Counted once when the object is built and passed to every result constructor.
     */
    private val numOfConfigs = ConfigurationGenerator().countConfigurations(cs.fm)
    private val numOfConstraints = cs.constraints.size

    fun run(analysis: Analysis): Result =
        if (analysis.type == AnalysisType.RRCL_SAT)
            RRCL(numOfConfigs, numOfConstraints).apply {
                val analyzer = RRCLInconsistencies(cs.fm)
                equivalentFC = analyzer.equivalentFC(cs.constraints)
                resideProgress = analyzer.resideProgress(cs.constraints)
                setupProgress = analyzer.setupProgress(cs.constraints)
                withFalse = analyzer.withFalse(cs.constraints)
                stopTimer()
            }
        else
            analyze(analysis)

    private fun analyze(analysis: Analysis): Result {
        val allConfigs  = ConfigurationGenerator().getAllConfigurations(cs.fm)
        val timeBeforeMerging = System.nanoTime()
        // The elapsed time is measured in both cases but stored only when merging is enabled.
        val configs =  if (analysis.mergeLocations)
                            RAminimizer(allConfigs).mergeConfigurations(cs.constraints)
                        else
                            allConfigs
        val mergingTime = System.nanoTime() - timeBeforeMerging
        return analyzeRA(analysis.type, configs).apply {
            if (analysis.mergeLocations) {
                timeMerging = mergingTime
                // This is the number of configurations removed by merging; for example, 12
                // configurations merged to 8 gives 4.
                mergedLocations = allConfigs.size - configs.size
            }
        }
    }

    private fun analyzeRA(type: AnalysisType, configs: List<Configuration>): Result {
        // The RA is built from the merged list when merging is on, so its size follows that
        // choice.
        val ra = RA.create(cs.fm, configs, EmptyFC(), cs.constraints, uppaalInput)
        val analyzer = RAanalyzer(ra, cs.constraints, uppaalInput)
        return when (type) {
            AnalysisType.DEADLOCK -> Deadlock(numOfConfigs, numOfConstraints).apply {
                found = analyzer.deadlocks()
                stopTimer()
            }
            AnalysisType.REACHABILITY -> Reachability(numOfConfigs, numOfConstraints).apply {
                list = analyzer.reachability()
                stopTimer()
            }
            AnalysisType.LIVENESS -> Liveness(numOfConfigs, numOfConstraints).apply {
                list = analyzer.liveness()
                stopTimer()
            }
            AnalysisType.TA_PATTERN -> TApattern(numOfConfigs, numOfConstraints).apply {
                // A separate TAPattern is created for each of the three checks over the same RA.
                deadlocks = TAPattern(ra).deadlocks()
                unreachable = TAPattern(ra).reachability()
                liveness = TAPattern(ra).liveness()
                stopTimer()
            }
            // run sends RRCL_SAT elsewhere, so this branch is reached only through a direct call;
            // it keeps the when exhaustive.
            AnalysisType.RRCL_SAT -> throw IllegalArgumentException()
        }
    }
}
