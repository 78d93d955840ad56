package net.sf.torlevia.test;

import java.util.Optional;

/**
 * Ends browser processes.
 */
public class ProcessHelper {

	/**
	 * Ends every process of this user whose command line contains the process name.
	 */
	public static void killAll(String processName) {
		if (processName == null || processName.trim().length() == 0) {
			return;
		}
		final String self = ProcessHandle.current().info().user().orElse("");
		ProcessHandle.allProcesses().filter(p -> p.pid() != ProcessHandle.current().pid())
				.filter(p -> self.equals(p.info().user().orElse(null)))
				.filter(p -> commandLine(p).contains(processName)).forEach(ProcessHelper::kill);
	}

	/**
	 * Ends a process and its descendants.
	 */
	public static void kill(ProcessHandle process) {
		process.descendants().forEach(ProcessHandle::destroy);
		process.destroy();
	}

	private static String commandLine(ProcessHandle p) {
		Optional<String> line = p.info().commandLine();
		return line.orElse(p.info().command().orElse(""));
	}
}
