/*
 * Fills the category map from the working-tree side of a JGit Status, inserting conflicting,
 * modified, missing and untracked files in that order. As a result, conflicts come first in
 * processFileStatusUI and getAllFiles.
 */
package in.co.torlevia.git;

import java.util.Set;

import org.eclipse.jgit.api.Status;

public class UnstageFiles extends GitFileStatus {
	
	public UnstageFiles(Status gitStatus){
		super(gitStatus);
	}

	@Override
	protected void processStatusFiles() {

		final Set<String> conflictFiles=gitStatus.getConflicting();
		map.put(GitStatusIconClass.CONFLICT, conflictFiles);
		
		final Set<String> modifiedFiles=gitStatus.getModified();
		map.put(GitStatusIconClass.MODIFY, modifiedFiles);
		
		final Set<String> missingFiles =gitStatus.getMissing();
		map.put(GitStatusIconClass.MISSING, missingFiles);
		
		final Set<String> untrackedFiles=gitStatus.getUntracked();
		map.put(GitStatusIconClass.UNTRACKED, untrackedFiles);
	}

}
