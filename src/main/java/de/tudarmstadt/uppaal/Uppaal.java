package de.tudarmstadt.uppaal;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wrapper class to execute Uppaal.
 *
 */
public class Uppaal {

	private static final Logger logger = LoggerFactory.getLogger(Uppaal.class);

	private List<String> parameters = new ArrayList<>();
	private File modelFile;
	private File queryFile;

	/**
	 * Adds a XML Uppaal file to be executed. This method must be called.
	 *
	 * @param modelFile the model file
	 * @return this.
	 */
	public Uppaal setModelFile(File modelFile) {
		this.modelFile = modelFile;
		return this;
	}

	/**
	 * Adds an optional <code>.q</code> query file passed to Uppaal.
	 */
	public Uppaal setQueryFile(File queryFile) {
		this.queryFile = queryFile;
		return this;
	}

	/**
	 * Print a given level of trace when Uppaal returns.
	 *
	 * @param level trace level
	 * @return {@code this} object
	 */
	public Uppaal printTrace(int level) {
		this.parameters.add("-t" + level);
		return this;
	}

	/**
	 * Re-use previously computed reachability states
	 *
	 * @return this.
	 */
	public Uppaal reuseStateSpace() {
		this.parameters.add("-T");
		return this;
	}

	/**
	 * Requests symbolic traces.
	 *
	 * @return this.
	 */
	public Uppaal symbolicTraces() {
		this.parameters.add("-y");
		return this;
	}

	/**
	 * Saves the trace in XML format.
	 *
	 * @param absolutePrefix prefix of the trace files
	 * @return this.
	 */
	public Uppaal saveTrace(String absolutePrefix) {
		this.parameters.add("-X" + absolutePrefix);
		return this;
	}

	/**
	 * Executes Uppaal based on defined parameters
	 *
	 *
	 * @param timeoutInSeconds maximum time to wait for the process
	 * @return the output lines of Uppaal
	 */
	public List<String> run(int timeoutInSeconds) {
		List<String> cmd = getCommand();
		logger.debug("Running uppaal: {}", this);
		ProcessBuilder pb = new ProcessBuilder(cmd);
		// Uppaal's error output is merged into the returned lines, so callers see diagnostics
		// mixed with verification results.
		pb.redirectErrorStream(true);
		try {
			Process p = pb.start();
			// After the timeout the process is killed, so reading ends with the output written so far.
			if (!p.waitFor(timeoutInSeconds, TimeUnit.SECONDS)) {
				p.destroyForcibly();
			}

			List<String> uppaalOutput = new ArrayList<>();
			try (BufferedReader rdUppaal = new BufferedReader(
					new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
				String line = null;
				while ((line = rdUppaal.readLine()) != null) {
					uppaalOutput.add(line);
				}
			}
			return uppaalOutput;
		} catch (Exception e) {
			// Start, wait and read failures, including interruption, all surface as an unchecked
			// exception wrapping the cause.
			throw new RuntimeException("Running Uppaal failed:", e);
		}
	}

	/**
	 * Builds the command according to the run parameters.
	 *
	 * @return the command line to execute
	 */
	private List<String> getCommand() {
		// Order matters: the executable first, then all flags in the order they were added, then
		// the model, then the optional query file.
		List<String> cmd = new ArrayList<>();
		cmd.add(UppaalUtil.getVerifyTA().getAbsolutePath());
		cmd.addAll(parameters);
		// A model file must be set before run or toString, otherwise this line throws a
		// NullPointerException.
		cmd.add(modelFile.getAbsolutePath());
		if (queryFile != null) {
			cmd.add(queryFile.getAbsolutePath());
		}
		return cmd;
	}

	/**
	 * Writes a reachability query {@code E<>} for the given location to the
	 * file.
	 * @param queryFile the file to write
	 * @param query the location to check
	 */
	public static void createQueryFile(File queryFile, String query) {
		// Example: query "proc_A.l1" is written as the single line "E<>proc_A.l1".
		List<String> content = Arrays.asList("E<>" + query);
		try {
			Files.write(queryFile.toPath(), content, StandardCharsets.UTF_8);
		} catch (Exception ex) {
			throw new RuntimeException("Writing the query file failed:", ex);
		}
	}

	@Override
	public String toString() {
		StringBuilder str = new StringBuilder();
		for (String p : getCommand()) {
			str.append(p).append(' ');
		}
		return str.toString();
	}

}
