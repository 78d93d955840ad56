package net.sf.torlevia.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileUtils {

	/**
	 * Copies the contents of the folder src, subfolders included, into dest, which is created if
	 * needed. Files already in dest are overwritten; others are left alone. A src that is not a
	 * folder gives a NullPointerException (from listFiles), which some callers catch.
	 */
	public static void copyDir(File src, File dest) throws IOException {
		File[] files = src.listFiles();
		dest.mkdirs();
		for (File file : files) {
			File target = new File(dest, file.getName());
			if (file.isDirectory()) {
				copyDir(file, target);
			} else {
				copyFile(file, target);
			}
		}
	}

	public static void copyDir(String src, String dest) throws IOException {
		copyDir(new File(src), new File(dest));
	}

	/**
	 * Copies one file, replacing dest if it exists and creating its parent folders.
	 */
	public static void copyFile(File src, File dest) throws IOException {
		File parent = dest.getAbsoluteFile().getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	public static void copyFile(String src, String dest) throws IOException {
		copyFile(new File(src), new File(dest));
	}

	/**
	 * Copies the plain files directly inside src into dest, which is created if needed.
	 * Subfolders of src are not copied.
	 */
	public static void copyFilesInDir(File src, File dest) throws IOException {
		File[] files = src.listFiles();
		if (files == null) {
			throw new IOException("Not a folder: " + src);
		}
		dest.mkdirs();
		for (File file : files) {
			if (file.isFile()) {
				copyFile(file, new File(dest, file.getName()));
			}
		}
	}
}
