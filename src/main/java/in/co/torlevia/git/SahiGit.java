/*
 * Wraps one shared JGit handle on a configured local folder so the rest of the program can set up,
 * sync, stage, commit and browse a Git repository, returning results as JSON strings or plain
 * message text. Setup runs in a fixed order: authentication data and folder paths are resolved
 * first, then the repository is opened, initialised in place or cloned, its remote URL is synced,
 * the configured branch is checked out and a fetch is run. Most later operations read the static
 * git field directly, so they expect setup to have opened it. HTTPS or netrc credentials become
 * JGit's process-wide default provider, while SSH is attached to each transport command through a
 * callback. It also decides whether a suite's scripts sit inside the repository and records commit
 * details on SuiteInfo.
 */
package in.co.torlevia.git;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import in.co.torlevia.distributed.SuiteInfo;
import in.co.torlevia.git.GitFileStatus.GitStatusIconClass;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.SahiGitException;
import net.sf.torlevia.util.Utils;

import org.eclipse.jgit.api.CheckoutCommand;
import org.eclipse.jgit.api.CloneCommand;
import org.eclipse.jgit.api.CommitCommand;
import org.eclipse.jgit.api.CreateBranchCommand.SetupUpstreamMode;
import org.eclipse.jgit.api.DiffCommand;
import org.eclipse.jgit.api.FetchCommand;
import org.eclipse.jgit.api.Git;
import org.eclipse.jgit.api.GitCommand;
import org.eclipse.jgit.api.LogCommand;
import org.eclipse.jgit.api.MergeResult;
import org.eclipse.jgit.api.PullCommand;
import org.eclipse.jgit.api.PullResult;
import org.eclipse.jgit.api.PushCommand;
import org.eclipse.jgit.api.RemoteAddCommand;
import org.eclipse.jgit.api.RemoteSetUrlCommand;
import org.eclipse.jgit.api.RemoteSetUrlCommand.UriType;
import org.eclipse.jgit.api.ResetCommand.ResetType;
import org.eclipse.jgit.api.Status;
import org.eclipse.jgit.api.TransportCommand;
import org.eclipse.jgit.api.TransportConfigCallback;
import org.eclipse.jgit.api.errors.GitAPIException;
import org.eclipse.jgit.api.errors.InvalidRemoteException;
import org.eclipse.jgit.api.errors.NoHeadException;
import org.eclipse.jgit.api.errors.TransportException;
import org.eclipse.jgit.diff.DiffEntry;
import org.eclipse.jgit.diff.DiffEntry.ChangeType;
import org.eclipse.jgit.errors.IncorrectObjectTypeException;
import org.eclipse.jgit.errors.StopWalkException;
import org.eclipse.jgit.lib.Constants;
import org.eclipse.jgit.lib.FileMode;
import org.eclipse.jgit.lib.ObjectId;
import org.eclipse.jgit.lib.ObjectLoader;
import org.eclipse.jgit.lib.ObjectReader;
import org.eclipse.jgit.lib.PersonIdent;
import org.eclipse.jgit.lib.Ref;
import org.eclipse.jgit.lib.Repository;
import org.eclipse.jgit.lib.RepositoryCache;
import org.eclipse.jgit.merge.MergeStrategy;
import org.eclipse.jgit.revwalk.RevCommit;
import org.eclipse.jgit.revwalk.RevTree;
import org.eclipse.jgit.revwalk.RevWalk;
import org.eclipse.jgit.revwalk.filter.RevFilter;
import org.eclipse.jgit.transport.CredentialsProvider;
import org.eclipse.jgit.transport.FetchResult;
import org.eclipse.jgit.transport.JschConfigSessionFactory;
import org.eclipse.jgit.transport.NetRCCredentialsProvider;
import org.eclipse.jgit.transport.OpenSshConfig;
import org.eclipse.jgit.transport.PushResult;
import org.eclipse.jgit.transport.SshSessionFactory;
import org.eclipse.jgit.transport.SshTransport;
import org.eclipse.jgit.transport.Transport;
import org.eclipse.jgit.transport.URIish;
import org.eclipse.jgit.transport.UsernamePasswordCredentialsProvider;
import org.eclipse.jgit.treewalk.AbstractTreeIterator;
import org.eclipse.jgit.treewalk.CanonicalTreeParser;
import org.eclipse.jgit.treewalk.EmptyTreeIterator;
import org.eclipse.jgit.treewalk.TreeWalk;
import org.eclipse.jgit.treewalk.filter.PathFilter;
import org.eclipse.jgit.util.FS;

/**
 * All state is static and the class is final, so the program works with one repository at a time.
 * Values such as remote, remotePath, branch, gitFolderPath, the commit identity and the auth flags
 * are not declared here; they come from the inherited SahiGitPreferences scope.
 */
public final class SahiGit extends SahiGitPreferences {
	/**
	 * Working-tree root, built from gitFolderPath by setGitDirectoryAndAuthData; null until that
	 * runs.
	 */
	private static File gitDirectory;	// Git Directory
	/**
	 * Its existence as a directory is the only test isGitInitialized applies.
	 */
	private static File gitDataDir;		// git data directory .git/
	private static String gitDataDirName = ".git";
	
	/**
	 * Shared handle opened lazily by setGitOpen and reused by nearly every method. initiateGit
	 * closes and nulls it when first-time setup fails, so the next setGitOpen opens a fresh one.
	 */
	private static Git git;

	/**
	 * Set only in HTTPS mode, where it is also installed as the JGit default provider.
	 */
	static CredentialsProvider credentialsProvider;
	/**
	 * Built only in SSH mode; each SSH transport receives it through transportConfigCallback.
	 */
	static SshSessionFactory sshSessionFactory;
	/**
	 * Attached to transport commands by configureAuthentication only while sshAuthEnabled is true.
	 */
	static TransportConfigCallback transportConfigCallback;
	
	/**
	 * Initiate JGIT process
	 */
	public static void initiate()  {
		if (SahiGitConfiguration.isEnabled()) {
			try {
				setGitDirectoryAndAuthData();		// Initialize jgit folder path and auth data
				if (!isGitInitialized()) {
					initiateGit();
				} else {
					setGitOpen();
				}
			} catch (Exception e) {
				// Errors are printed and swallowed, so startup continues and git may still be null
				// for later callers.
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Initiates JGIT process
	 * @throws SahiGitException 
	 */
	public static void initiateGit() throws SahiGitException {
		setGitDirectoryAndAuthData();		// Initialize jgit folder path and auth data
		// Must be read before initGitRepo, because init and clone create .git; read afterwards it
		// would be true and the cleanup below would be skipped.
		boolean isGitInitialized = isGitInitialized();
		try {
			initGitRepo();
			// A fetch failure, such as rejected credentials, also rolls back a newly created
			// repository.
			fetch();
		} catch (Exception x) {
			if (!isGitInitialized) {
				// the shared instance must not stay on the removed repository
				if (git != null) git.close();
				git = null;
				// Only the .git data folder is removed here; after a failed clone, createNewRepo
				// has already deleted the whole folder.
				Utils.deleteDir(getGitDataDir());
			}
			// Only the message survives; the original exception and its stack trace are dropped.
			throw new SahiGitException(x.getMessage());
		}
	}
		
	
	/**
	 * Initiate local repository for the Git repository
	 * @throws GitAPIException
	 * @throws URISyntaxException
	 * @throws SahiGitException
	 * @throws IOException
	 */
	public static void initGitRepo() throws IllegalStateException, GitAPIException, URISyntaxException, SahiGitException, IOException {
		if (!isGitInitialized()) {
			if (gitDirectory.exists()) {
				// isGitRepository tests whether gitDirectory itself has a repository layout; only
				// when it does not is a new repository initialised there.
				if (!RepositoryCache.FileKey.isGitRepository(gitDirectory, FS.DETECTED)) {
					initRepo();
				}
			} else {
				// Create new repository and clone from remote
				createNewRepo();
			}
		}
		// Reuses the handle if one is already open, otherwise opens gitDirectory.
		setGitOpen();			// Set git object
		setRemoteURL();
		checkoutBranch();   	// Check-out branch
	}

	/**
	 * Checks whether the Git repository is initialized or not. 
	 * @return
	 */
	public static boolean isGitInitialized() {
		if (gitDataDir != null && gitDataDir.exists()
				&& gitDataDir.isDirectory()) {
			return true;
		}
		return false;
	}

	
	/**
	 * Init Git Project by assigning remote path.
	 * Local repository created for git path containing .git folder
	 * @throws IllegalStateException
	 * @throws GitAPIException
	 * @throws URISyntaxException
	 * @throws SahiGitException
	 */
	private static void initRepo() throws IllegalStateException, GitAPIException,
			URISyntaxException, SahiGitException {
		Git git = Git.init().setDirectory(gitDirectory).call();
		try {
			RemoteAddCommand remoteAddCommand = git.remoteAdd();
			remoteAddCommand.setName(remote);
			remoteAddCommand.setUri(new URIish(remotePath));
			remoteAddCommand.call();
		} finally {
			git.close();
		}
		// The branch name is passed explicitly because a freshly initialised repository has no
		// tracking entry telling pull which remote branch to merge.
		pull(branch);				// Pull the configured branch
	}

	/**
	 * Create Git Project from remote path
	 * @throws GitAPIException
	 */
	private static void createNewRepo() throws GitAPIException {
		try {
			CloneCommand cloneCommand = Git.cloneRepository();
			configureAuthentication(cloneCommand);
			cloneCommand.setURI(remotePath).setDirectory(gitDirectory)
					.setBranch(branch).setBare(false);
			cloneCommand.call().close();
		} catch (GitAPIException e) {
			// The folder was created by the clone itself, so deleting it on failure leaves the
			// disk as it was before.
			Utils.deleteDir(gitDirectory);
			throw e;
		}
	}

	/**
	 * Assign git object for the existing git repository.
	 * 
	 * @throws IOException
	 */
	private static void setGitOpen() throws IOException {
		if (git == null) {
			git = Git.open(gitDirectory);
		}
	}

	/** Initialize jgit folder path and auth data **/
	public static void setGitDirectoryAndAuthData() {
		initAuthenticationData();	// Initialize authentication data
		gitDirectory = new File(gitFolderPath);
		gitDataDir = new File(Utils.concatPaths(gitFolderPath, gitDataDirName));
	}

	/**
	 * Adds/Unstages the file changes from the index. 
	 * @param files
	 * @param isStage - It checks whether file is for stage or Unstage
	 * @param isAllFiles
	 * @throws SahiGitException 
	 */
	public static void statusChange(String[] files, boolean isStage, boolean isAllFiles) throws SahiGitException {
		try {
			Set<String> missingFiles = new HashSet<String>();
			if (isAllFiles) {
				if (isStage) {
					git.add().addFilepattern(".").call();
				} else{
					git.reset().call();
				}
				return;
			}
			if (isStage) {
				// The missing set holds tracked files deleted from the working tree; it is loaded
				// only when staging.
				Status gitStatus = getGitStatus();
				missingFiles = gitStatus.getMissing(); 
			}
			for (String file : files) {
				if (isStage) {
					// A deleted file is staged with rm so the removal itself is recorded in the
					// index.
					if (missingFiles.contains(file)) {
						git.rm().addFilepattern(file).call();
					} else {
						git.add().addFilepattern(file).call();
					}
				} else {
					// A reset with a path copies that entry from HEAD back into the index,
					// unstaging it while keeping the working-tree file.
					git.reset().addPath(file).call();
				}
			}
		} catch (Exception e) {
			String error = "Failed to stage change " + e.getMessage();
			throw new SahiGitException(error);
		}
	}	
	
	/**
	 * Commits the changes to Git and push it remote repository
	 * @param commitMessage
	 * @throws SahiGitException
	 */
	public static String commit(String commitMessage) throws SahiGitException {
		try {
			StringBuffer sb = new StringBuffer();
			pull();
			CommitCommand commit = git.commit();
			// Only the committer is set here, from the configured name and email.
			PersonIdent personIdent = new PersonIdent(commitAuthor, commitEmail);
			commit.setCommitter(personIdent);
			commit.setMessage(commitMessage).call();
			Iterable<PushResult> pushResults = push();
			for (PushResult pushResult : pushResults) {
				sb.append("Push Messages: " + pushResult.getMessages() + "\n");
			}
			return sb.toString();
		} catch (Exception e) {
			String error = "Unable to Check-in. Failure message: " + e.getMessage();
			throw new SahiGitException(error);
		}
	}
	
	/**
	 * Commit the files to git 
	 * @param files - List of files 
	 * @param commitMessage - Commit message to Git
	 * @return
	 */
	public static String commitFiles(Set<String> files, String commitMessage) {
		try {
			StringBuffer sb = new StringBuffer();
			for(String uncommitted : files) {
				git.add().addFilepattern(uncommitted).call();
			}
			pull();
			CommitCommand commit = git.commit();
			commit.setMessage(commitMessage).call();
			PushCommand command = git.push();
			configureAuthentication(command);
			Iterable<PushResult> pushResults = command.call();
			for (PushResult pushResult : pushResults) {
				sb.append("Push Messages: " + pushResult.getMessages() + "\n");
			}
			return sb.toString();
		} catch(Exception e) {
			e.printStackTrace();
			return "Unable to commit. Failure message: " + e.getMessage();
		}
	}
	
	/**
	 * Fetches the changes from the remote
	 * @return
	 * @throws IOException
	 * @throws InvalidRemoteException
	 * @throws TransportException
	 * @throws GitAPIException
	 */
	public static String fetch() throws IOException,
			InvalidRemoteException, TransportException, GitAPIException {
		StringBuffer sb = new StringBuffer();
        FetchCommand fetchCmd = git.fetch();
        configureAuthentication(fetchCmd);
        FetchResult fetchResult = fetchCmd.call();
        sb.append("Fetch Messages: " + fetchResult.getMessages() + "\n");
        return sb.toString();
	}
	
	/**
	 * Pulls the changes from remote.
	 * @throws SahiGitException
	 */
	public static String pull() throws SahiGitException {
		return pull(null);
	}
	
	/**
	 * Pulls the changes from remote.
	 * @throws SahiGitException
	 */
	public static String pull(String branchName) throws SahiGitException {
		try {
			setGitOpen();
			StringBuffer sb = new StringBuffer();
			PullCommand pullCmd = git.pull();
			if (!Utils.isBlankOrNull(branchName)) pullCmd.setRemoteBranchName(branchName);
			configureAuthentication(pullCmd);
	        PullResult result = pullCmd.call();
	        FetchResult fetchResult = result.getFetchResult();
	        MergeResult mergeResult = result.getMergeResult();
	        sb.append("Fetch Messages: " + fetchResult.getMessages() + "\n");
	        sb.append("Merge Status: " + mergeResult.getMergeStatus() + "\n");
	        return sb.toString();
		} catch (Exception e) {
			String error = "Check-out failed: " + e.getMessage();
			throw new SahiGitException(error);
		}
	}
	
	/**
	 * Gets the commit log entries.
	 * @return
	 * @throws NoHeadException
	 * @throws GitAPIException
	 * @throws IOException 
	 */
	public static List<String> getHistory() throws NoHeadException, GitAPIException, IOException {
		List<String> history = new ArrayList<String>();
		for(RevCommit commit: git.log().call()) {
			PersonIdent pi = commit.getAuthorIdent();
			String details = commit.getName() + "\t"
							+ pi.getName() + "[" + pi.getEmailAddress() + "]\t"
							+ pi.getWhen() + "\t" + commit.getFullMessage();
			history.add(details);
		}
		return history;
	}
	
	/**
	 * Diffs the tree of the current local branch against the tree FETCH_HEAD points to, as last
	 * written into the repository. The local branch is the old side, so an ADD entry is a file
	 * present only on the fetched side.
	 */
	private static List<DiffEntry> listConflicts() throws IncorrectObjectTypeException,
			IOException, GitAPIException {
		List<DiffEntry> diffs = new ArrayList<DiffEntry>();
		Repository repository = git.getRepository();
		String branch = repository.getBranch();
		// The "^{tree}" suffix peels the commit to its tree id, which is what
		// CanonicalTreeParser.reset needs.
		ObjectId head = repository.resolve("refs/heads/" + branch + "^{tree}");
		FetchCommand fetch = git.fetch();
		configureAuthentication(fetch);
		ObjectId fetchHead = repository.resolve("FETCH_HEAD^{tree}");
		ObjectReader reader = repository.newObjectReader();
		CanonicalTreeParser oldTreeIter = new CanonicalTreeParser();
		oldTreeIter.reset(reader, head);
		CanonicalTreeParser newTreeIter = new CanonicalTreeParser();
		newTreeIter.reset(reader, fetchHead);
		diffs = git.diff()
				.setNewTree(newTreeIter)
				.setOldTree(oldTreeIter)
				.call();
		return diffs;
	}
	
	/**
	 * Gets the status of the workspace change to git
	 * @return
	 * @throws SahiGitException
	 */
	public static Status getGitStatus() throws SahiGitException {
		try {
			return git.status().call();
		} catch (Exception e) {
			String error = "Failed to load git status: " + e.getMessage();
			throw new SahiGitException(error);
		}
	}
	
	/**
	 * To display Git status in UI
	 * @param isStage - True: Git status for Stage and vice-versa. 
	 * @return
	 * @throws SahiGitException
	 */
	public static String getStatusUI(boolean isStage) throws SahiGitException {
		Map<Object, Object> statusData = new HashMap<Object, Object>();
		List<String> fileStatusDetails = new ArrayList<String>();
		try {
			Status gitStatus = getGitStatus(); 
			GitFileStatus fileStatus = GitStatusInfo.getInstance(isStage, gitStatus);
			fileStatusDetails  = fileStatus.processFileStatusUI();
		} catch (Exception e) {
			String error = "Unable to load Git status : " + e.getMessage();
			throw new SahiGitException(error);
		}
		statusData.put("total", fileStatusDetails.size());
		statusData.put("rows", fileStatusDetails);
		return Utils.toJSON(statusData);
	}
	
	/**
	 * Get the RevFilter Object
	 * @param search
	 * @return
	 */
	private static RevFilter getRevFilter(final String search) {
		return new RevFilter() {
			@Override
			public boolean include(RevWalk walker, RevCommit commit)
					throws StopWalkException, IOException {
				return (commit.getName().toLowerCase().contains(search)
						|| commit.getFullMessage().toLowerCase().contains(search)
						|| commit.getAuthorIdent().getName().toLowerCase().contains(search)
						|| commit.getAuthorIdent().getEmailAddress().toLowerCase().contains(search));
			}
			
			@Override
			public RevFilter clone() {
				return this;
			}
		};
	}
	
	/**
	 * To display git history (log) for the given file path 
	 * @param filePath
	 * @return
	 * @throws SahiGitException
	 */
	public static String getHistoryUI(String filePath, int page, int rows, String search) throws SahiGitException {
		Map<Object, Object> historyData = new HashMap<Object, Object>();
		List<String> historyDetails = new ArrayList<String>();
		List<String> historyDetailsPaginated = new ArrayList<String>();
		boolean isSearching = !Utils.isBlankOrNull(search);
		try {
			LogCommand logCommand = git.log();
			if (!Utils.isBlankOrNull(filePath)) {
				// With a path, the walk starts at HEAD and keeps only commits that touch that
				// path; without one, the log starts from HEAD by default.
				logCommand.add(git.getRepository().resolve(Constants.HEAD)).addPath(filePath);
			}
			// A new formatter per call, using the default locale and time zone.
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
			if (isSearching) {
				logCommand.setRevFilter(getRevFilter(search.toLowerCase()));
			}
			for (RevCommit commit : logCommand.call()) {
				PersonIdent pi = commit.getAuthorIdent();
				Map<Object, Object> fileData = new HashMap<Object, Object>();
				ObjectId commitId = commit.getId();
				// The 7-character id is for display; the full id in commitId is what the other
				// lookups take.
				String shortId = commitId.abbreviate(7).name();
				fileData.put("id", shortId);
				fileData.put("commitId", commit.getName());
				// Tabs in the message are turned into spaces before encoding.
				fileData.put("message", commit.getFullMessage().replaceAll("\t", " "));
				fileData.put("author", pi.getName() + "[" + pi.getEmailAddress() + "]");
				fileData.put("committedDate",  "" + sdf.format(pi.getWhen()));
				historyDetails.add(Utils.toJSON(fileData));
			}
			int indexStart = (page -1) * rows;
			int indexEnd = indexStart + rows;
			if (indexEnd > historyDetails.size()) indexEnd = historyDetails.size();
			for (int i = indexStart; i < indexEnd; i++) {
				historyDetailsPaginated.add(historyDetails.get(i));
			}
		} catch (Exception e) {
			String error = "Unable to load Git history : " + e.getMessage();
			throw new SahiGitException(error);
		}
		historyData.put("total", historyDetails.size());
		historyData.put("rows", historyDetailsPaginated);
		return Utils.toJSON(historyData);
	}

	
	/**
	 * Gets the commit history files for the given commit Id
	 * @param commitId
	 * @return
	 * @throws SahiGitException
	 */
	public static String getCommitHistoryFiles(String commitId) throws SahiGitException {		
		Map<Object, Object> historyFilesData = new HashMap<Object, Object>();
		List<String> fileDetails = new ArrayList<String>();
		try {
			Repository repository = git.getRepository();
			RevWalk rw = new RevWalk(repository);
			RevCommit commit = rw.parseCommit(ObjectId.fromString(commitId));
			if (commit.getParentCount() == 0) {
				TreeWalk tw = new TreeWalk(repository);
				tw.reset();
				tw.setRecursive(true);
				tw.addTree(commit.getTree());
				while (tw.next()) {
					// Skips directory entries and submodule links, so only regular files are
					// listed.
					if (!tw.isSubtree() && tw.getFileMode(0) != FileMode.GITLINK) {
						Map<Object, Object> fileData = new HashMap<Object, Object>();
						GitStatusIconClass iconClass = GitStatusIconClass.of("ADD");
						fileData.put("file", tw.getPathString());
						fileData.put("iconClass", iconClass.getIconClass());
						fileData.put("title", iconClass.getTitle());
						fileDetails.add(Utils.toJSON(fileData));
					}
				}
				tw.close();
			} else {
				List<DiffEntry> diffs = git
						.diff()
						.setOldTree(prepareTreeParser(repository,ObjectId.toString(commit.getParent(0).getId())))
						.setNewTree(prepareTreeParser(repository, commitId))
						.call();
				for (DiffEntry de : diffs) {
					Map<Object, Object> fileData = new HashMap<Object, Object>();
					ChangeType changeType = de.getChangeType();
					GitStatusIconClass iconClass = GitStatusIconClass.of(changeType.toString());
					// A deleted file has no new path, so its old path is shown; a rename is shown
					// as "old -> new".
					if (changeType == ChangeType.DELETE){
						fileData.put("file", de.getOldPath());
					} else if (changeType == ChangeType.RENAME) {
						fileData.put("file", de.getOldPath() + " -> " + de.getNewPath());
					} else {
						fileData.put("file", de.getNewPath());
					}
					fileData.put("iconClass", iconClass.getIconClass());
					fileData.put("title", iconClass.getTitle());
					fileDetails.add(Utils.toJSON(fileData));
				}
			}
			rw.dispose();
			rw.close();
		} catch (Exception e) {
			String error = "Unable to load File list : " + e.getMessage();
			throw new SahiGitException(error);
		}
		historyFilesData.put("total", fileDetails.size());
		historyFilesData.put("rows", fileDetails);
		return Utils.toJSON(historyFilesData);
	}
	
	/**
	 * Gets the file changes for the given commit Id 
	 * @param commitId
	 * @param filePath
	 * @return
	 * @throws SahiGitException
	 */
	public static String getFileChanges(String commitId, String filePath) throws SahiGitException {
		OutputStream out = new ByteArrayOutputStream();
		RevWalk rw = null;
		try {
			Repository repository = git.getRepository();
			rw = new RevWalk(repository);
			RevCommit commit = rw.parseCommit(ObjectId.fromString(commitId));
			AbstractTreeIterator oldTree;
			AbstractTreeIterator newIterator = prepareTreeParser(repository, commitId);
			if (commit.getParentCount() == 0) {
				oldTree = new EmptyTreeIterator();
			} else {
				oldTree = prepareTreeParser(repository, ObjectId.toString(commit.getParent(0).getId()));
			}
			git.diff().setPathFilter(PathFilter.create(filePath))
				.setOutputStream(out)
				.setOldTree(oldTree)
				.setNewTree(newIterator)
				.call();
			rw.dispose();
			rw.close();
			// The buffered diff bytes are decoded with the platform default charset.
			return out.toString();
		} catch (Exception e) {
			String error = "Unable to load File diff : " + e.getMessage();
			throw new SahiGitException(error);
		} finally {
			// Also closes the walk when an exception is thrown before the close in the try block.
			if (rw != null) rw.close();
		}
	}
	
	/**
	 * Compares the given commit id with compareWithCommitId 
	 * @param commitId
	 * @param compareWithCommitId
	 * @param filePath
	 * @return
	 * @throws SahiGitException
	 */
	public static String getCompareCommitDiff(String commitId,
			String compareWithCommitId, String filePath) throws SahiGitException {
		List<String> fileDetails = new ArrayList<String>();
		try {
			Repository repository = git.getRepository();
			AbstractTreeIterator newIterator = prepareTreeParser(repository, commitId);
			AbstractTreeIterator oldIterator = prepareTreeParser(repository, compareWithCommitId);
			DiffCommand diffCommand = git.diff()
					.setOldTree(oldIterator)
					.setNewTree(newIterator);
			if (!Utils.isBlankOrNull(filePath)) {
				diffCommand.setPathFilter(PathFilter.create(filePath));
			}
			List<DiffEntry> diffs = diffCommand.call();
			for (DiffEntry de : diffs) {
				Map<Object, Object> fileData = new HashMap<Object, Object>();
				ChangeType changeType = de.getChangeType();
				GitStatusIconClass iconClass = GitStatusIconClass.of(changeType.toString());
				if (changeType == ChangeType.DELETE){
					fileData.put("file", de.getOldPath());
				} else if (changeType == ChangeType.RENAME) {
					fileData.put("file", de.getOldPath() + " -> " + de.getNewPath());
				} else {
					fileData.put("file", de.getNewPath());
				}
				fileData.put("iconClass", iconClass.getIconClass());
				fileData.put("title", iconClass.getTitle());
				fileDetails.add(Utils.toJSON(fileData));
			}
			return fileDetails.toString();
		} catch (Exception e) {
			String error = "Unable to load File diff : " + e.getMessage();
			throw new SahiGitException(error);
		}
	}
	
	/**
	 * Returns tree iterator
	 * @param repository
	 * @param objectId
	 * @return
	 * @throws IOException
	 */
	private static AbstractTreeIterator prepareTreeParser(Repository repository,
			String objectId) throws IOException {
		try (RevWalk walk = new RevWalk(repository)) {
			RevCommit commit = walk.parseCommit(repository.resolve(objectId));
			RevTree tree = walk.parseTree(commit.getTree().getId());
			CanonicalTreeParser treeParser = new CanonicalTreeParser();
			try (ObjectReader reader = repository.newObjectReader()) {
				treeParser.reset(reader, tree.getId());
			}
			walk.dispose();
			return treeParser;
		}
	}

	/**
	 * Returns commit author info
	 * @return
	 */
	public static String getCommitAuthorInfo() {
		return commitAuthor + " <" + commitEmail + ">";
	}
	
	/**
	 * Returns the repository name and branch 
	 * @return
	 */
	public static String getProjectInfo() {
		return repositoryName + " [" + branch + "]";
	}
	
	public static String getGitFolderPath() {
		return gitFolderPath;
	}
	
	/**
	 * Reads the file from HEAD 
	 * @param filepath - full path of file
	 * @return
	 * @throws SahiGitException 
	 */
	public static String readHeadFile(String filepath) throws SahiGitException {
		return readCommittedFile(filepath, Constants.HEAD);
	}
	
	/**
	 * Reads the committed file content for the given commit Id 
	 * @param filepath - full path of file
	 * @return
	 * @throws SahiGitException 
	 */
	public static String readCommittedFile(String filepath, String commitId) throws SahiGitException {
		try {
			Repository repo = git.getRepository();
			ObjectId head = repo.resolve(commitId);
			RevCommit commit = repo.parseCommit(head);
			try (TreeWalk walk = TreeWalk.forPath(repo, filepath, commit.getTree())) {
				if (walk != null) {
					byte[] bytes = repo.open(walk.getObjectId(0)).getBytes();
					return Utils.getString(bytes);
				}
			}
			return "";
		} catch (Exception e) {
			String error = "Unable to read file : " + e.getMessage();
			throw new SahiGitException(error);
		}
	}
	
	/**
	 * Returns author name for the latest commit
	 * @return
	 * @throws SahiGitException
	 */
	public static String getHeadAuthorName() throws SahiGitException {
		return getCommitAuthorName(Constants.HEAD);
	}
	
	/**
	 * Returns author name for the given commit Id 
	 * @param commitId
	 * @return
	 * @throws SahiGitException
	 */
	public static String getCommitAuthorName(String commitId) throws SahiGitException {
		try {
			Repository repo = git.getRepository();
			ObjectId head = repo.resolve(commitId);
			RevCommit commit = repo.parseCommit(head);
			PersonIdent author = commit.getAuthorIdent();
			return author.getName();
		} catch (Exception e) {
			String error = "Unable to get author name : " + e.getMessage();
			throw new SahiGitException(error);
		}
	}

	/**
	 * Push the changes to remote
	 * @return
	 * @throws SahiGitException
	 */
	private static Iterable<PushResult> push() throws SahiGitException {
		try {
			PushCommand command = git.push();
			configureAuthentication(command);
			return command.call();
		} catch (Exception e) {
			String error = "Unable to push changes : " + e.getMessage();
			throw new SahiGitException(error);
		}
	}
	
	/**
	 * Merging the changes to remote
	 * @param mergeStrategy - OURS or THEIRS
	 * @return
	 * @throws SahiGitException
	 */
	private static String mergeChanges(String mergeStrategy) throws SahiGitException {
		try {
			Status gitStatus = getGitStatus();
			gitStatus.getConflictingStageState();
			Repository repository = git.getRepository();
			
			// Remove any prior merge CommitMsg files for new merges
	        repository.writeMergeCommitMsg(null);

	        // Clears prior merge heads for new merges
	        repository.writeMergeHeads(null);

			// Git.wrap gives a second API object over the same repository for this reset.
			Git.wrap(repository).reset().setMode(ResetType.HARD).call();
			push();
			return "Successfully merged changes.";
		} catch (Exception e) {
			String error = "Unable to merge changes : " + e.getMessage();
			throw new SahiGitException(error);
		}
	}
	
	/**
	 * Returns the merge strategy for Merge operation
	 * @param mergeStrategy
	 * @return
	 * @throws SahiGitException
	 */
	private static MergeStrategy getMergeStrategy(String mergeStrategy) throws SahiGitException {
		if (!Utils.isBlankOrNull(mergeStrategy)) {
			if (mergeStrategy.toLowerCase().equals("ours")) {
				return MergeStrategy.OURS;
			} else if (mergeStrategy.toLowerCase().equals("theirs")) {
				return MergeStrategy.THEIRS;
			}
		}
		String error = "Please specify merge strategy.";
		throw new SahiGitException(error);
	}

	/**
	 * Only SSH needs per-command setup; HTTPS and netrc rely on the default provider set in
	 * initAuthenticationData. Every transport command (clone, fetch, pull, push) is passed through
	 * here before call.
	 */
	@SuppressWarnings("unchecked")
	public static <C extends GitCommand> void configureAuthentication(TransportCommand<C, ?> command) {
		if (sshAuthEnabled) {
			command.setTransportConfigCallback(transportConfigCallback);
		}
	}
	
	/**
	 * Initializes the authentication data
	 */
	private static void initAuthenticationData() {
        if (httpsAuthEnabled) {
            credentialsProvider = new UsernamePasswordCredentialsProvider(httpsUsername, httpsPassword);
            CredentialsProvider.setDefault(credentialsProvider);
        } else if (netRcAuthEnabled) {
        	CredentialsProvider.setDefault(new NetRCCredentialsProvider());
        } else if (sshAuthEnabled) {
        	initSSHAuthenticationData();
        }
	}

	/**
	 * Initializes the SSH related authentication data 
	 */
	private static void initSSHAuthenticationData() {
		initSSHSessionFactory();
		initTransportConfigCallback();
	}

	/**
	 * Overriding the {@link JschConfigSessionFactory#configure} and {@link JschConfigSessionFactory#createDefaultJSch} method.
	 * First - In pre-configuration of Session before connecting from server
	 * Second - In pre-configuration of JSch instance before a Session to be connected
	 */
	private static void initSSHSessionFactory() {
		sshSessionFactory = new JschConfigSessionFactory() {
            
            @Override
            protected void configure(OpenSshConfig.Host host, Session session) {
            	if (!Utils.isBlankOrNull(sshPassphrase)) {
	                session.setUserInfo(new PassphraseUserInfo(sshPassphrase));
            	}
            	try {
					session.setTimeout(sshConnectionTimeout);
				} catch (JSchException e) {
					e.printStackTrace();
				}
            }

            @Override
            protected JSch createDefaultJSch(FS fs) throws JSchException {
                JSch defaultJSch = super.createDefaultJSch(fs);
                if (!Utils.isBlankOrNull(sshPrivateKeyPath)) {
                	defaultJSch.removeAllIdentity();
	                defaultJSch.addIdentity(sshPrivateKeyPath);
                }
                return defaultJSch;
            }
        };
	}

	/** Initializing the transport configurations*/
	private static void initTransportConfigCallback() {
		transportConfigCallback = new TransportConfigCallback() {
			@Override
			public void configure(Transport transport) {
				if (transport instanceof SshTransport) {
					SshTransport sshTransport = (SshTransport) transport;
					sshTransport.setSshSessionFactory(sshSessionFactory);
				}
			}
		};
	}
	
	/**
	 * If branch is different to current branch, then check-out the required branch. 
	 * If it is not created, then created the required branch and switch to same 
	 */
	private static void checkoutBranch() throws IOException, GitAPIException {
		if (gitDirectory == null) gitDirectory = new File(gitFolderPath);
		Repository repository = git.getRepository(); 
		String currentBranch = repository.getBranch();
		if (currentBranch.equals(branch)) {
			return;
		}
		CheckoutCommand checkout = git.checkout();
		checkout.setName(branch);
		List<Ref> branchList = git.branchList().call();
		boolean isLocalBranchCreated = isLocalBranchCreated(branchList);
		if (!isLocalBranchCreated) {
			checkout.setCreateBranch(true)
				.setUpstreamMode(SetupUpstreamMode.TRACK)
				.setStartPoint(remote + "/" + branch);
		}
		// JGit refuses the checkout when local changes conflict with the target branch, and the
		// exception propagates.
		checkout.call();
	}
	
	/**
	 * Sets the new repository URL, if changed
	 * @throws GitAPIException 
	 * @throws IOException 
	 * @throws URISyntaxException 
	 */
	private static void setRemoteURL() throws GitAPIException, IOException, URISyntaxException {
		Repository repository = git.getRepository();
		String repositoryRemotePath = repository.getConfig().getString("remote", remote, "url");
		if (repositoryRemotePath.equals(remotePath)) {
			return;
		}
		RemoteSetUrlCommand command = git.remoteSetUrl();
		command.setRemoteName(remote);
		command.setRemoteUri(new URIish(remotePath));
		// The fetch URL, which the check above reads, is changed.
		command.setUriType(UriType.FETCH);
		command.call();
	}

	/**
	 * Checks whether the local branch is already created from remote 
	 * @param branchList
	 * @return
	 */
	private static boolean isLocalBranchCreated(List<Ref> branchList) {
		for (Ref ref : branchList) {
			// Matches the full ref name. For example, "refs/heads/main" counts for
			// branch "main".
			if (ref.getName().equals(Constants.R_HEADS + branch)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Replace the latest commit version for the given path 
	 * @param filePath
	 * @throws SahiGitException 
	 */
	public static void replaceWithHeadRevision(String filePath) throws SahiGitException {
		try {
			CheckoutCommand checkout = git.checkout();
			checkout.setStartPoint(Constants.HEAD)
					.addPath(filePath);
			checkout.call();
		} catch (Exception e) {
			String error = "Unable to replace with HEAD Revision : " + e.getMessage();
			throw new SahiGitException(error);
		}
	}

	/**
	 * Null until setGitDirectoryAndAuthData has run.
	 */
	public static File getGitDataDir() {
		return gitDataDir;
	}

	/**
	 * Keeps the configured script roots whose string starts with gitFolderPath. Example: with
	 * gitFolderPath "/w/repo", "/w/repo/tests" is kept and "/w/other" is not.
	 */
	public static List<String> getScriptDirsIncludedInGit() {
		String[] dirs = Configuration.getScriptRoots(true);
		List<String> gitScriptDirs = new ArrayList<String>();
		for (int i = 0; i < dirs.length; i++) {
			String dir = dirs[i];
			if (dir.indexOf(gitFolderPath) == 0) {
				gitScriptDirs.add(dir);
			}
		}
		return gitScriptDirs;
	}

	/**
	 * Merges the unstaged and staged icon maps, with staged entries replacing unstaged ones for
	 * the same path because they are added second. The merged map is then split by script
	 * directory using a string-prefix test, so a path under two directories appears under both.
	 * Keys are cast to String. The JSON result maps each directory to its own path-to-icon map.
	 */
	public static String getAllFilesStatusIcon() throws SahiGitException {
		Map<Object, Object> fileStatusData = new HashMap<Object, Object>();
		try {
			Status gitStatus = getGitStatus();
			GitFileStatus fileStatus = GitStatusInfo.getUnstageInstance(gitStatus);
			Map<Object, Object> fileDetails = fileStatus.getAllFilesStatusIcon();
			
			fileStatus = GitStatusInfo.getStageInstance(gitStatus);
			fileDetails.putAll(fileStatus.getAllFilesStatusIcon());
			
			List<String> dirs = getScriptDirsIncludedInGit();
			for (String dir : dirs) {
				Map<Object, Object> map = new HashMap<Object, Object>();
				for (Entry<Object, Object> me : fileDetails.entrySet()) {
					String path = (String) me.getKey();
					if (path.indexOf(dir) == 0) {
						map.put(path, me.getValue());
					}
				}
				fileStatusData.put(dir, map);
			}	
		} catch (Exception e) {
			String error = "Unable to load Git file status : " + e.getMessage();
			throw new SahiGitException(error);
		}
		return Utils.toJSON(fileStatusData);
	}

	
	/**
	 * Returns false while Git integration is disabled. The condition below reduces to a suite with
	 * its own non-null setting; such a setting wins and gives true only when it is "true" and the
	 * suite does not come from a different master. Example: a suite value of "false" gives false
	 * even when the global setting is on. Otherwise the global setting decides.
	 */
	public static boolean isGitLogIntegrationEnabled(
			SuiteInfo suiteInfo, boolean fromDifferentMaster) {
		if (!SahiGitConfiguration.isEnabled()) {
			return false;
		}
		if (suiteInfo != null && 
				(suiteInfo == null || suiteInfo.isGitLogIntegrationEnabled() != null)){
			return !fromDifferentMaster && 
					"true".equals(suiteInfo.isGitLogIntegrationEnabled());
		}
		return SahiGitConfiguration.isGitLogIntegrationEnabled();
	}

	
	/**
	 * With fromDifferentMaster true, this path is reached only when the suite has no setting of
	 * its own, since a suite-level value returns false above. The suite's path relative to its
	 * original scripts root is then looked up under each local Git script directory, and the first
	 * directory that has it is stored on the suite. Otherwise the check is whether the scripts
	 * path in use starts with gitFolderPath.
	 */
	private static boolean isScriptDirIncludedInGit(
			SuiteInfo suiteInfo, boolean fromDifferentMaster) {
		if (!isGitLogIntegrationEnabled(suiteInfo, fromDifferentMaster)) {
			return false;
		}
		if (fromDifferentMaster) {
			List<String> scriptDirs = getScriptDirsIncludedInGit();
			// Example: original "/m/scripts/a/s.suite" with scripts path "/m/scripts" gives
			// "/a/s.suite", and substring(1) drops the leading separator, giving "a/s.suite".
			String suiteName = suiteInfo.originalSuitePath().replace(suiteInfo.origScriptsPath(), "");
			suiteName = suiteName.substring(1);
			for (String dir : scriptDirs) {
				String filePath = Utils.concatPaths(dir, suiteName);
				File file = new File(filePath);
				if (file.exists()) {
					// Records the matching directory on the suite before returning.
					suiteInfo.setGitScriptPath(dir);
					return true;
				}
			}
			return false;
		} else {
			String scriptPath;
			if (suiteInfo.isDifferentMaster()) {
				scriptPath = suiteInfo.scriptsPathInitiator();
			} else {
				scriptPath = suiteInfo.scriptsPathMaster();
			}
			return scriptPath.indexOf(gitFolderPath) == 0;
		}
	}
	
	/**
	 * Stamps the suite with the HEAD commit id, the configured remote path and branch, and null as
	 * the last value. Nothing is recorded when the id is blank, which is what getLatestCommitId
	 * returns on failure.
	 */
	public static void setGitInfo(SuiteInfo suiteInfo) {
		if (!isScriptDirIncludedInGit(suiteInfo, false)) 
			return;
		String commitId = getLatestCommitId();
		if (!Utils.isBlankOrNull(commitId)) {
			suiteInfo.setGitInfo(commitId, SahiGitConfiguration.getRemotePath(), 
												SahiGitConfiguration.getBranch(), null);
		}
	}

	/**
	 * Clears the suite's git info to empty strings unless its scripts were found locally and its
	 * repository URL and branch equal the local configuration; when all match, the suite keeps the
	 * info it arrived with. isScriptDirIncludedInGit runs first, so its stored script path is set
	 * before the URL check.
	 */
	public static void setGitInfoForDifferentMaster(SuiteInfo suiteInfo) {
		if (!isScriptDirIncludedInGit(suiteInfo, true) ||
				Utils.isBlankOrNull(suiteInfo.getRepositoryURL()) ||
				!suiteInfo.getRepositoryURL().equals(SahiGitConfiguration.getRemotePath()) ||
				!suiteInfo.getBranchName().equals(SahiGitConfiguration.getBranch())) {
			suiteInfo.setGitInfo("", "", "", "");
		}
	}

	/**
	 * The first commit the log yields from HEAD is HEAD itself, so this is its full hex id. A
	 * disabled integration gives an empty string, as does any failure, such as an empty repository
	 * with no HEAD; the failure is printed.
	 */
	public static String getLatestCommitId() {
		if (SahiGitConfiguration.isEnabled()) {
			try {
				LogCommand logCommand = git.log();
				Iterable<RevCommit> logs = logCommand.call();
				RevCommit revCommit = logs.iterator().next();
				return revCommit.getName();
			} catch (Exception e) {
				String error = "Unable to get latest commit id : " + e.getMessage(); 
				System.out.println(error);
			}
		}
		return "";
	}

	/**
	 * Converts an absolute file path to a path relative to gitDirectory and reads that blob as it
	 * was at commitId, decoded with the platform default charset. The file is read from disk
	 * instead when integration is disabled, when any step fails (for example a path absent from
	 * that commit) or when the committed content is blank.
	 */
	public static String readCommittedFileFromFullPath(String filePath, String commitId) {
		if (SahiGitConfiguration.isEnabled()) {
			String relativePath = "";
			try {
				Repository repository = git.getRepository();

				RevCommit commit = repository.parseCommit(repository.resolve(commitId));
				relativePath = Utils.getRelativePath(filePath, gitDirectory.getAbsolutePath());
				TreeWalk treeWalk = TreeWalk.forPath(repository, relativePath, commit.getTree());          
				ObjectId blobId = treeWalk.getObjectId(0);
				ObjectReader objectReader = repository.newObjectReader();
				ObjectLoader objectLoader = objectReader.open(blobId);
				objectReader.close();
				byte[] bytes = objectLoader.getBytes();					
				treeWalk.close();
				String content = new String(bytes);
				if (!Utils.isBlankOrNull(content))
					return content;
			} catch (Exception e) {
				String error = "Unable to load file content for file : " + relativePath + ". Error: " + e.getMessage(); 
				System.out.println(error);
			}
		}
		return Utils.readFileAsString(filePath);
	}
}
