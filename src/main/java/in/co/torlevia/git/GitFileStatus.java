/*
 * Groups the file paths of a JGit Status into icon categories and renders them for a UI. The
 * constructor stores the Status and at once calls the subclass's processStatusFiles, which fills
 * map. Every public method then reads that map, walking categories in the order the subclass
 * inserted them. processFileStatusUI yields one JSON string per file, getAllFiles a flat path
 * list, and getAllFilesStatusIcon a path-to-icon lookup.
 */
package in.co.torlevia.git;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import net.sf.torlevia.util.Utils;

import org.eclipse.jgit.api.Status;

public abstract class GitFileStatus {
	
	/**
	 * Each constant pairs an icon class with a display title; of looks up by constant name, so
	 * of("ADD") works but of("list_add") throws IllegalArgumentException.
	 */
	public enum GitStatusIconClass{
		ADD("list_add","Added"),DELETE("list_remove","Delete"),UNTRACKED("new_file","Untracked"),MISSING("delete","Missing"),MODIFY("edit","Modified"),CONFLICT("show_logs","Merge Conflict");
		private final String iconClass; 
		private final String title;
		
		private GitStatusIconClass(final String iconClass,final String title) {
			this.iconClass = iconClass;
			this.title=title; 
		}
		
		public static GitStatusIconClass of(final String name){
			return Enum.valueOf(GitStatusIconClass.class,name);
		}
		
		public String getIconClass() {
			return iconClass;
		}
		public String getTitle() {
			return title;
		}
	}
	
	/**
	 * Linked, so iteration follows insertion order, which fixes category order in the list
	 * outputs.
	 */
	protected Map<GitStatusIconClass, Set<String>> map = new LinkedHashMap<GitStatusIconClass, Set<String>>();
	protected Status gitStatus;

	
	protected abstract void processStatusFiles();
	
	/**
	 * processStatusFiles runs before the subclass constructor body, so it may rely only on
	 * gitStatus and map.
	 */
	protected GitFileStatus(final Status gitStatus) {
		this.gitStatus = gitStatus;
		processStatusFiles();
	}
	
	
	public List<String> processFileStatusUI(){		
		final List<String> fileStatusDetails = new ArrayList<String>();		
		
		for(final Entry<GitStatusIconClass,  Set<String>> info : map.entrySet()){
			// The set is copied before sorting, so the category set is left untouched; the sort
			// ignores case, so "a.txt" comes before "B.txt".
			final List<String>sortedFiles=new ArrayList<String>(info.getValue());
			Collections.sort(sortedFiles,String.CASE_INSENSITIVE_ORDER);
				for(final String file : sortedFiles){
					final Map<Object, Object> fileData = new HashMap<Object, Object>();
					fileData.put("iconClass", info.getKey().iconClass);
					fileData.put("file", file);
					fileData.put("title", info.getKey().title);
					fileStatusDetails.add(Utils.toJSON(fileData));
				}
		}		
		return fileStatusDetails;
	}
	
	
	public List<String> getAllFiles(){
		final List<String> files=new ArrayList<String>();
		for(final Entry<GitStatusIconClass,Set<String>> info : map.entrySet()){
			files.addAll(info.getValue());
		}
		return files;
	}
	
	public Map<Object, Object> getAllFilesStatusIcon(){
		final Map<Object, Object>fileDetails = new HashMap<Object, Object>(); 
		for(final Entry<GitStatusIconClass,Set<String>> info : map.entrySet()){
			final List<String> sortedFiles=new ArrayList<String>(info.getValue());
			Collections.sort(sortedFiles,String.CASE_INSENSITIVE_ORDER);
			for(final String file : sortedFiles){
				// Keys are full paths under SahiGit.gitFolderPath; a path found in two categories
				// keeps the icon of the later one, since put overwrites.
				fileDetails.put(Utils.makePathOSIndependent(Utils.concatPaths(SahiGit.gitFolderPath, file)), info.getKey().iconClass);
			}
		}	
		return fileDetails;
	}
	
}
