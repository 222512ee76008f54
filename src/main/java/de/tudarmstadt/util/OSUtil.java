package de.tudarmstadt.util;

import java.util.Locale;

/**
 * Operating system checks and time formatting.
 */
public class OSUtil {

	/**
	 * Read once, when the class loads.
	 */
	private static final String OS = System.getProperty("os.name").toLowerCase(Locale.ROOT);

	public static boolean isMac() {
		return OS.contains("mac");
	}

	public static boolean isLinux() {
		return OS.contains("linux");
	}

	/**
	 * Example: 153000000 nanoseconds give "0.153 s".
	 */
	public static String format(long nanos) {
		// Locale.ROOT keeps a decimal point under any default locale.
		return String.format(Locale.ROOT, "%.3f s", nanos / 1e9);
	}
}
