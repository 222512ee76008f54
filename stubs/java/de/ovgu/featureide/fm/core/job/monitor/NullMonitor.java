package de.ovgu.featureide.fm.core.job.monitor;

/**
 * Stand-in for FeatureIDE's progress monitor that reports nothing.
 */
public class NullMonitor {
}
