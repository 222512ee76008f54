/*
 * Selects which of the five analyses a run performs.
 */
package de.tudarmstadt.dspl.eval

enum class AnalysisType {
    DEADLOCK, LIVENESS, TA_PATTERN, REACHABILITY, RRCL_SAT
}
