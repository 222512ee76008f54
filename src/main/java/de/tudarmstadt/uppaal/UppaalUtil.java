/*
 * Finds the verifyta executable for the current operating system and maps model names to Uppaal
 * identifiers: systems get the "proc_" prefix, qualified names join system and location or clock
 * with a dot, and actions get an "_" prefix that actionFromUppaal strips again.
 */
package de.tudarmstadt.uppaal;

import de.tudarmstadt.model.copta.CoPTALocation;
import de.tudarmstadt.model.copta.CoPTASystem;
import de.tudarmstadt.util.OSUtil;

import java.io.File;

public class UppaalUtil {

	public static final String SYSTEM_PREFIX = "proc_";
	public static final String ACTION_PREFIX = "_";

	public static File getVerifyTA() {
		if (OSUtil.isMac()) {
			return exists(new File("executables/mac/verifyta"));
		} else if (OSUtil.isLinux()) {
			return exists(new File("executables/linux/verifyta"));
		} else {
			return exists(new File("executables/windows/verifyta.exe"));
		}
	}

	private static File exists(File f) {
		if (f.exists()) {
			return f;
		}
		// Without the bundled binary, falls back to a plain verifyta relative to the working
		// directory.
		return new File("verifyta");
	}

	public static String nameToUppaal(CoPTASystem system, CoPTALocation location) {
		return nameToUppaal(system.getName(), location.getName());
	}

	public static String nameToUppaal(CoPTASystem system) {
		return systemToUppaal(system.getName());
	}

	/**
	 * For example, system "A" and clock "x" give "proc_A.x".
	 */
	public static String nameToUppaal(String system, String locationOrClk) {
		return systemToUppaal(system) + "." + locationOrClk;
	}

	public static String actionToUppaal(String actionName) {
		return ACTION_PREFIX + actionName;
	}

	/**
	 * Expects a prefixed name, so "_send" gives "send"; an empty string throws.
	 */
	public static String actionFromUppaal(String action) {
		return action.substring(ACTION_PREFIX.length());
	}

	public static String systemToUppaal(String systemName) {
		return SYSTEM_PREFIX + systemName;
	}

}
