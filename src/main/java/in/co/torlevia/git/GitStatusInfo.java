/*
 * Factory that picks the staged view (StageFiles) or the working-tree view (UnstageFiles) of a
 * JGit Status; the private constructor keeps it static-only.
 */
package in.co.torlevia.git;

import org.eclipse.jgit.api.Status;

public class GitStatusInfo {

	private GitStatusInfo() {
	}

	public static GitFileStatus getStageInstance(final Status gitStatus) {
		return getInstance(true, gitStatus);
	}

	public static GitFileStatus getUnstageInstance(final Status gitStatus) {
		return getInstance(false, gitStatus);
	}

	public static GitFileStatus getInstance(final boolean isStage,
			final Status gitStatus) {
		if (isStage) {
			return new StageFiles(gitStatus);
		} else {
			return new UnstageFiles(gitStatus);
		}
	}
}
