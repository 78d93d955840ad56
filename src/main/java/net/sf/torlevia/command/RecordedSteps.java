package net.sf.torlevia.command;

import java.util.ArrayList;
import java.util.List;

import net.sf.torlevia.util.Utils;

/**
 * The steps a StepWiseRecorder has recorded, in order, and how many of them were already handed
 * out, so a poll gets only the steps recorded since the last one. The texts returned are script
 * string literals (steps one a line), so they can be passed to a callback as they are.
 */
public class RecordedSteps {
	private List<String> steps = new ArrayList<String>();
	private int handedOut = 0;

	public synchronized List<String> getAllSteps() {
		return new ArrayList<String>(steps);
	}

	/** Puts the steps in place of the recorded ones. */
	public synchronized void setAllStep(List<String> allSteps) {
		steps = new ArrayList<String>(allSteps);
		handedOut = Math.min(handedOut, steps.size());
	}

	public synchronized void record(String step) {
		steps.add(step);
	}

	/** The steps recorded since the last call, as a string literal. */
	public synchronized String getNewStepsAsString() {
		String text = join(steps.subList(Math.min(handedOut, steps.size()), steps.size()));
		handedOut = steps.size();
		return text;
	}

	public synchronized String getAllStepsAsString() {
		return join(steps);
	}

	public synchronized void clear() {
		steps.clear();
		handedOut = 0;
	}

	private static String join(List<String> list) {
		StringBuilder sb = new StringBuilder();
		for (String step : list) {
			sb.append(step);
			if (!step.endsWith("\n")) {
				sb.append("\n");
			}
		}
		return Utils.quoted(sb.toString());
	}
}
