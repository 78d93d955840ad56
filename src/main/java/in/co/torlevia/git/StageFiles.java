/*
 * Fills the category map from the index side of a JGit Status with changed, removed and added
 * files, in that order. That order is the one processFileStatusUI and getAllFiles follow.
 */
package in.co.torlevia.git;

import java.util.Set;

import org.eclipse.jgit.api.Status;

public class StageFiles extends GitFileStatus{

	public StageFiles(Status gitStatus){
		super(gitStatus);
	}
	
	@Override
	protected void processStatusFiles() {
		Set<String> changedFiles=gitStatus.getChanged();
		map.put(GitStatusIconClass.MODIFY, changedFiles);
		
		Set<String> removedFiles=gitStatus.getRemoved();
		map.put(GitStatusIconClass.DELETE, removedFiles);
		
		Set<String> addedFiles =gitStatus.getAdded();
		map.put(GitStatusIconClass.ADD, addedFiles);
	}

}
