/*
 * HTTP command handlers that expose Git operations to a browser UI. Most read request parameters,
 * call a static SahiGit method and return its text or a JSON array as a plain response. A
 * SahiGitException is turned into the response body, so the client gets the error message where
 * data would otherwise be. Working-tree files are read or written only when their canonical path
 * lies inside the Git folder, and a failed configuration save puts the previous parameters back.
 */
package in.co.torlevia.command;

import in.co.torlevia.git.SahiGit;
import in.co.torlevia.git.SahiGitConfiguration;
import in.co.torlevia.git.SahiGitPreferences;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.response.HttpResponse;
import net.sf.torlevia.response.SimpleHttpResponse;
import net.sf.torlevia.util.SahiGitException;
import net.sf.torlevia.util.Utils;

public class GitUI {

    public HttpResponse isGitEnabled(HttpRequest request) {
        return new SimpleHttpResponse(SahiGitConfiguration.isEnabled() + "");
    }

    public HttpResponse showFileStatus(HttpRequest request) {
        String message = null;
        // Only the exact string "true" counts as true; any other value stages nothing and means
        // unstage.
        boolean isStage = request.getParameter("isStage").equals("true");
        try {
            message = SahiGit.getStatusUI(isStage);
        } catch (SahiGitException e) {
            e.printStackTrace();
            message = e.getMessage();
        }
        return new SimpleHttpResponse(message);
    }

    public HttpResponse getAllFilesStatusIcon(HttpRequest request) {
        String message = null;
        try {
            message = SahiGit.getAllFilesStatusIcon();
        } catch (SahiGitException e) {
            e.printStackTrace();
            message = e.getMessage();
        }
        return new SimpleHttpResponse(message);
    }

    public HttpResponse statusChange(HttpRequest request) {
        String message = null;
        // A comma-separated list such as "a.sah,b.sah" becomes two paths.
        String[] files = request.getParameter("files").split(",");
        boolean isStage = request.getParameter("isStage").equals("true");
        boolean isAllFiles = request.getParameter("isAllFiles").equals("true");
        try {
            SahiGit.statusChange(files, isStage, isAllFiles);
            // This success text is set only after statusChange returns without throwing.
            message = "Successfully " + (isStage ? "staged" : "unstaged") + " file change.";
        } catch (SahiGitException e) {
            e.printStackTrace();
            message = e.getMessage();
        }
        return new SimpleHttpResponse(message);
    }

    public HttpResponse getCommitAuthorInfo(HttpRequest request) {
        return new SimpleHttpResponse(SahiGit.getCommitAuthorInfo());
    }

    public HttpResponse getProjectInfo(HttpRequest request) {
        return new SimpleHttpResponse(SahiGit.getProjectInfo());
    }

    public HttpResponse commitChanges(HttpRequest request) {
        String commitMessage = request.getParameter("commitMessage");
        // Preset to the success text, which is replaced by the exception message if commit throws.
        String message = "Changes commited and pushed successfully.";
        try {
            SahiGit.commit(commitMessage);
        } catch (SahiGitException e) {
            e.printStackTrace();
            message = e.getMessage();
        }
        return new SimpleHttpResponse(message);
    }

    /**
     * Responds with a JSON array in a fixed order: the compared content, the current working
     * content, the author name and the commit id. With a blank commitId the HEAD revision is used,
     * and commitId is filled in with the latest id so the client still receives a real one.
     */
    public HttpResponse comparingHeadFile(HttpRequest request) {
        String filePath = request.getParameter("filePath");
        String commitId = request.getParameter("commitId");
        String message = "";
        try {
            List<String> fileData = new ArrayList<String>();
            String currentFileData = "";
            String compareFileData = "";
            String authorName = "";

            if (!Utils.isBlankOrNull(commitId)) {
                compareFileData = SahiGit.readCommittedFile(filePath, commitId);
                authorName = SahiGit.getCommitAuthorName(commitId);
            } else {
                compareFileData = SahiGit.readHeadFile(filePath);
                authorName = SahiGit.getHeadAuthorName();
                commitId = SahiGit.getLatestCommitId();
            }
            fileData.add(compareFileData);
            try {
                String currentFilePath = Utils.concatPaths(SahiGit.getGitFolderPath(), filePath);
                // A path such as "../x" that resolves outside the Git folder is not read, so the
                // current content stays "".
                if (isInsideGitFolder(currentFilePath)) {
                    currentFileData = Utils.readFileAsString(currentFilePath);
                }
            } catch (Exception e) {
            }
            fileData.add(currentFileData);
            fileData.add(authorName);
            fileData.add(commitId);

            message = Utils.toJSON(fileData);
        } catch (SahiGitException e) {
            e.printStackTrace();
            message = e.getMessage();
        }
        return new SimpleHttpResponse(message);
    }

    public HttpResponse compareCommitsFile(HttpRequest request) {
        String filePath = request.getParameter("filePath");
        String commitId = request.getParameter("commitId");
        String compareWithCommitId = request.getParameter("compareWithCommitId");
        String message = "";
        try {
            List<String> fileData = new ArrayList<String>();
            // The array order follows the parameters: content at commitId first, then content at
            // compareWithCommitId.
            fileData.add(SahiGit.readCommittedFile(filePath, commitId));
            fileData.add(SahiGit.readCommittedFile(filePath, compareWithCommitId));
            message = Utils.toJSON(fileData);
        } catch (SahiGitException e) {
            e.printStackTrace();
            message = e.getMessage();
        }

        return new SimpleHttpResponse(message);
    }

    /**
     * Sends no response body; a path that resolves outside the Git folder is ignored without any
     * message.
     */
    public void saveComparedFile(HttpRequest request) {
        String filePath = request.getParameter("filePath");
        String contents = request.getParameter("contents");
        String saveFilePath = Utils.concatPaths(SahiGit.getGitFolderPath(), filePath);
        if (!isInsideGitFolder(saveFilePath)) {
            return;
        }
        Utils.writeFile(contents, saveFilePath, true);
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. The separator is appended
     * so that a sibling folder sharing the prefix does not match: with base "/work/repo",
     * "/work/repo2/a" fails because it does not start with "/work/repo/". An IOException counts as
     * outside.
     */
    private static boolean isInsideGitFolder(String path) {
        try {
            String base = new File(SahiGit.getGitFolderPath()).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String basePrefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(basePrefix);
        } catch (IOException e) {
            return false;
        }
    }

    public HttpResponse pull(HttpRequest request) {
        String message = "";
        try {
            message = SahiGit.pull();
        } catch (SahiGitException e) {
            e.printStackTrace();
            message = e.getMessage();
        }
        return new SimpleHttpResponse(message);
    }

    public HttpResponse replaceWithHeadRevision(HttpRequest request) {
        String message = "";
        String filePath = request.getParameter("filePath");
        try {
            SahiGit.replaceWithHeadRevision(filePath);
            message = "Successfully replaced file with HEAD Revision";
        } catch (SahiGitException e) {
            e.printStackTrace();
            message = e.getMessage();
        }
        return new SimpleHttpResponse(message);
    }

    public HttpResponse showHistory(HttpRequest request) {
        String message = null;
        String filePath = request.getParameter("filePath");
        // Non-numeric page or rows values make parseInt throw NumberFormatException, which this
        // method does not catch.
        int page = Integer.parseInt(request.getParameter("page"));
        int rows = Integer.parseInt(request.getParameter("rows"));
        String search = request.getParameter("search");
        try {
            message = SahiGit.getHistoryUI(filePath, page, rows, search);
        } catch (SahiGitException e) {
            e.printStackTrace();
            message = e.getMessage();
        }
        return new SimpleHttpResponse(message);
    }

    public HttpResponse showCommitHistoryFiles(HttpRequest request) {
        String message = null;
        String commitId = request.getParameter("commitId");
        try {
            message = SahiGit.getCommitHistoryFiles(commitId);
        } catch (SahiGitException e) {
            e.printStackTrace();
            message = e.getMessage();
        }
        return new SimpleHttpResponse(message);
    }

    public HttpResponse showFileChanges(HttpRequest request) {
        String message = null;
        String commitId = request.getParameter("commitId");
        String filePath = request.getParameter("filePath");
        try {
            message = SahiGit.getFileChanges(commitId, filePath);
        } catch (SahiGitException e) {
            e.printStackTrace();
            message = e.getMessage();
        }
        return new SimpleHttpResponse(message);
    }

    public HttpResponse showCompareCommitDiff(HttpRequest request) {
        String message = null;
        String commitId = request.getParameter("commitId");
        String compareWithCommitId = request.getParameter("compareWithCommitId");
        String filePath = request.getParameter("filePath");
        try {
            message = SahiGit.getCompareCommitDiff(commitId, compareWithCommitId, filePath);
        } catch (SahiGitException e) {
            e.printStackTrace();
            message = e.getMessage();
        }
        return new SimpleHttpResponse(message);
    }

    public HttpResponse saveGitConfiguration(HttpRequest request) {
        String message = null;
        // Every request parameter becomes a configuration parameter.
        HashMap<String, String> map = request.getParameters();
        // The previous parameters are captured before the new ones are applied, so they can be put
        // back if initialization fails.
        Map<String, String> oldSahiGitConfiguration = SahiGitConfiguration.getGitParams();
        SahiGitConfiguration.setGitParams(map);
        SahiGitPreferences.intialize();
        boolean isSaved = true;
        try {
            SahiGit.initiateGit();
            message = "Git configuration saved successfully.";
        } catch (Exception e) {
            isSaved = false;
            e.printStackTrace();
            message = "Failure: Git initialization failed: " + e.getMessage();
        }
        if (!isSaved) {
            // Preferences are initialized again after the restore so they reflect the previous
            // parameters and not the rejected ones.
            SahiGitConfiguration.setGitParams(oldSahiGitConfiguration);
            SahiGitPreferences.intialize();
        }
        return new SimpleHttpResponse(message);
    }

    public HttpResponse getGitConfiguration(HttpRequest request) {
        return new SimpleHttpResponse(SahiGitConfiguration.getGitParamsJSON());
    }

    public HttpResponse getScriptDirsIncludedInGit(HttpRequest request) {
        List<String> scriptDirs = SahiGit.getScriptDirsIncludedInGit();
        return new SimpleHttpResponse(Utils.toJSON(scriptDirs));
    }

}
