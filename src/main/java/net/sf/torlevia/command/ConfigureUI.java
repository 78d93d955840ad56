package net.sf.torlevia.command;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.manage.ManageLibraries;
import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.response.HttpFileResponse;
import net.sf.torlevia.response.HttpResponse;
import net.sf.torlevia.response.ResponseSubstituter;
import net.sf.torlevia.response.SimpleHttpResponse;
import net.sf.torlevia.util.Utils;

/**
 * Methods to be exposed as commands for Sahi
 */
public class ConfigureUI {
    private static final Logger logger = Logger.getLogger(ConfigureUI.class.getName());

    /**
     * url: _s_ configure
     * 
     * @param request
     *            {@link Request}
     * @return {@link Response}
     */
    public HttpResponse execute(HttpRequest request) {
        return new HttpFileResponse(Configuration.getHtdocsRoot() + "/spr/manage/configureUI.htm");
    }

    /**
     * url: _s_ readFile | fileName
     * @param request
     *            {@link Request}
     * @return {@link Response}
     *
     */
    public HttpResponse readFile(HttpRequest request) {
        String fileName = request.getParameter("fileName");
        return readUserdataFile(fileName);
    }

    /**
     * Reads the contents of a file from userdata folder
     *
     * @param fileName
     *            fileName to be read.
     * @return Response with the contents.
     */
    public static HttpResponse readUserdataFile(String fileName) {
    	String filePath = Configuration.getAbsoluteUserPath(fileName);
        if (new File(filePath).exists()) {
        	String userConfigAr[] = new String[] { Configuration.getUserdataConfigPath() };
        	return new SimpleHttpResponse(Utils.restrictedReadFile(userConfigAr, filePath));
            
        } else {
            return new SimpleHttpResponse(new byte[] { ' ' });
        }
    }

    /**
     * url: _s_ saveFile | fileName | contents
     * @param request
     *            {@link Request}
     *
     */
    public void saveFile(HttpRequest request) {
        String fileName = request.getParameter("fileName");
        String contents = request.getParameter("contents");
        String userConfigAr[] = new String[] { Configuration.getUserdataConfigPath() };
        Utils.restrictedWriteFile(userConfigAr, contents, Configuration.getAbsoluteUserPath(fileName), true);
        Utils.clearFileCache();
        Configuration.reinitialize();
        if (fileName != null && fileName.equals("config/substitutions.xml")) {
            ResponseSubstituter.reloadRules();
        }
    }

    /**
     * url: _s_ view | fileName | title | useBase
     * @param request
     *            {@link Request}
     * @return {@link Response}
     *
     */
    public HttpResponse view(HttpRequest request) {
        String fileName = request.getParameter("fileName");
        boolean useBase = "true".equals(request.getParameter("useBase"));
        String path = useBase ? Configuration.getAbsolutePath(fileName) : Configuration.getAbsoluteUserPath(fileName);
        String configUserPathAr[] = new String[] { useBase ? Configuration.getConfigPath() : Configuration.getUserdataConfigPath() };
        String bt = Utils.escapeHTML(Utils.restrictedReadFileAsString(configUserPathAr, path)).replace("\r\n", "\n").replace("\n", "<br/>");
        Properties props = new Properties();
        props.setProperty("bt", bt);
        props.setProperty("title", Utils.escapeHTML(request.getParameter("title")));
        return new HttpFileResponse(Configuration.getHtdocsRoot() + "spr/viewWithCSS.htm", props, false, false);
    }

    /**
     * url: _s_ getVersionAndId
     * @param request
     *            {@link Request}
     * @return {@link Response}
     *
     */
    public HttpResponse getVersionAndId(HttpRequest request) {
        return new SimpleHttpResponse(Utils.toJSON(Configuration.getVersionAndId()));
    }
    
    /**
     * url: _s_ changePropertyValue | fileName | propertyName | propertyValue
     * @param request
     *            {@link Request}
     *
     */
    public void changePropertyValue(HttpRequest request) {
        String fileName = request.getParameter("fileName");
        String propertyName = request.getParameter("propertyName");
        String propertyValue = request.getParameter("propertyValue");
        String filePath = Configuration.getAbsoluteUserPath(fileName);
        if (!isWithinFolder(Configuration.getUserdataConfigPath(), filePath)) {
            logger.warning("Cannot write outside " + Configuration.getUserdataConfigPath() + ": " + filePath);
            return;
        }
        Utils.writePropertyKeyValue(filePath, propertyName, propertyValue, false);
        Utils.clearFileCache();
        Configuration.reinitialize();
    }
    
    /**
     * url: _s_ getPropertyValue | fileName | propertyName
     * @param request
     *            {@link Request}
     * @return {@link Response}
     * @throws IOException 
     */
    public HttpResponse getPropertyValue(HttpRequest request) throws IOException {
        String fileName = request.getParameter("fileName");
        String propertyName = request.getParameter("propertyName");
        String filePath = Configuration.getAbsoluteUserPath(fileName);
        if (isWithinFolder(Configuration.getUserdataConfigPath(), filePath) && new File(filePath).exists()) {
        	return new SimpleHttpResponse(Utils.getPropertyValue(propertyName, filePath));
        } else {
            return new SimpleHttpResponse(new byte[] { ' ' });
        }
    }
    
    /**
     * url: _s_ getProperties | fileName1 | fileName2
     * @param request
     *            {@link Request}
     * @return {@link Response}
     * @throws IOException 
     */
    public HttpResponse getProperties(HttpRequest request) throws IOException {
        String fileName1 = request.getParameter("fileName1");
        String fileName2 = request.getParameter("fileName2");
        String filePath1 = Configuration.getAbsoluteUserPath(fileName1);
        String filePath2 = Configuration.getAbsoluteUserPath(fileName2);
        String userdataConfigPath = Configuration.getUserdataConfigPath();
        if (isWithinFolder(userdataConfigPath, filePath1) && isWithinFolder(userdataConfigPath, filePath2)
                && new File(filePath1).exists() && new File(filePath2).exists()) {
        	return new SimpleHttpResponse(Utils.getPropertiesToDisplay(filePath1, filePath2));
        } else {
            return new SimpleHttpResponse(new byte[] { ' ' });
        }
    }
    
    /**
     * url: _s_ uploadJarFiles
     *
     * @param request {@link Request}
     * @return {@link Response}
     * @throws IOException 
     */
	public HttpResponse uploadJarFiles(HttpRequest request) throws IOException {
		return new SimpleHttpResponse(ManageLibraries.uploadJarFiles(request));
	}
	
	/**
     * url: _s_ prepareAndSyncJars
     *
     * @param request {@link Request}
     * @return {@link Response}
     */
	public HttpResponse prepareAndSyncJars(final HttpRequest request) {
		String extlibPath = request.getParameter("extlibPath");
		
		String result = ManageLibraries.prepareSyncJars(extlibPath);
		if(!result.contains("Success")) {
			return new SimpleHttpResponse(result);
		}

		String nodes = request.getParameter("nodes");

		String[] nodeList = nodes.split(",");
		List<Thread> syncThreads = new ArrayList<Thread>();
		for (final String node : nodeList) {
			Thread syncNodes = new Thread(new Runnable() {
				public void run() {
					syncJarFiles(node, request);
				}
			});
			syncNodes.start();
			syncThreads.add(syncNodes);
		}
		
		/*
		 * Wait for all threads to complete
		 */
		try {
			for (Thread syncNodes : syncThreads) {
				syncNodes.join();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
			return new SimpleHttpResponse
			("Jar files sync failed due to :" + e.getMessage());
		}
		
        return new SimpleHttpResponse("Syncing completed. Please check Sahi console log for more details.");
	}

    /**
     * url: _s_ prepareSyncJars
     *
     * @param request {@link Request}
     * @return {@link Response}
     */
	public HttpResponse prepareSyncJars(HttpRequest request) {
		String extlibPath = request.getParameter("extlibPath");
		return new SimpleHttpResponse(ManageLibraries.prepareSyncJars(extlibPath));
	}

	/**
     * url: _s_ syncJarFiles
     *
     * @param request {@link Request}
     * @return {@link Response}
     */
	public HttpResponse syncJarFiles(HttpRequest request) {
		String node = request.getParameter("node");
		return new SimpleHttpResponse(syncJarFiles(node, request));
	}

	/**
     * Syncs jar files to the given node.
     *
     * @param node node to sync to
     * @param request {@link Request}
     * @return the sync result, or an empty string if there is none
     */
	public String syncJarFiles(String node, HttpRequest request) {
        String syncSupport = request.getParameter("syncSupport");
        boolean isSyncSupport = syncSupport != null && "true".equals(syncSupport);
		String loadingId = request.getParameter("loadingId");
		String successId = request.getParameter("successId");
		String failureId = request.getParameter("failureId");
		String extlibPath = request.getParameter("extlibPath");

		String response =  ManageLibraries.syncJarFiles(node, isSyncSupport, loadingId, successId, failureId, extlibPath);
		if(response == null) {
			response  = "";
		}

		return response;
	}

	/**
     * url: _s_ getFilesFromDir | isSupport
     *
     * @param request {@link Request}
     * @return {@link Response}
     */
	public HttpResponse getFilesFromDir(HttpRequest request) {
		String support = request.getParameter("isSupport");
		boolean isSupport = support != null && "true".equals(support);
		return new SimpleHttpResponse(ManageLibraries.getFilesFromDir(isSupport));
	}
	
	/**
     * url: _s_ deleteJarFiles | supportFiles | extFiles
     * 
     * @param request
     *            {@link Request}
     * @return {@link Response}
     */
	public HttpResponse deleteJarFiles(HttpRequest request) {
		/*
		 * 'supportFiles' holds comma separated support jar names,
		 * 'extFiles' holds comma separated external jar names.
		 */
		String supportFiles = request.getParameter("supportFiles");
		String extFiles = request.getParameter("extFiles");

		return new SimpleHttpResponse(ManageLibraries.deleteJarFiles(supportFiles, extFiles));
	}

    /**
     * url: _s_ copyAndRestartNode | isSupport
     *
     * @param request {@link Request}
     */
	public void copyAndRestartNode(HttpRequest request) {
        String support = request.getParameter("isSupport");
        boolean isSupport = support != null && "true".equals(support);
		ManageLibraries.copyAndRestartNode(isSupport);
	}

    /**
     * url: _s_ createNodesHistory
     * @param request
     *            {@link Request}
     *
     */
    public void createNodesHistory(HttpRequest request) {
        File file = new File(Configuration.getAbsoluteUserPath("config/sync_nodes_info.txt"));
        String v = request.getParameter("value");
        Utils.writeFile(v, file.getAbsolutePath(), true);
        
    }
    
    public HttpResponse getNodesInfo(HttpRequest request){
        File file = new File(Configuration.getAbsoluteUserPath("config/nodes_info.txt"));
        String data = Utils.getfileDataIfExists(file);
        if(!Utils.isBlankOrNull(data) && !data.endsWith(",")){
        	data = data+",";
        }
        file = new File(Configuration.getAbsoluteUserPath("config/sync_nodes_info.txt"));
        data =data+Utils.getfileDataIfExists(file);
        return new SimpleHttpResponse(data);
    }

    /**
     * url: _s_ removeUploadTempFolder
     *
     * @param request {@link Request}
     */
	public void removeUploadTempFolder(HttpRequest request) {
		ManageLibraries.removeUploadTempFolder();
	}

	private static boolean isWithinFolder(String folderPath, String filePath) {
		try {
			String base = new File(folderPath).getCanonicalPath();
			String target = new File(filePath).getCanonicalPath();
			return target.equals(base) || target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
	
}
