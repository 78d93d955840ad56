/*
 * Command-line tool that shortens names in a generated HTML report. Each pat<regex>:<replacement>
 * argument adds a rule, and every rule is applied with replaceAll to the file names in the
 * report's images subdirectory, to every line of each top-level .html file, and to those .html
 * file names. In batch mode the same pass runs on every immediate subdirectory of the given
 * directory. The rules live in shortRefs, a HashMap, so their order of application is unspecified
 * when patterns overlap.
 */
package in.co.torlevia.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Stack;

public final class ReportOptimizer {
	private String reportRootDir = ".";
	private String imagesDir = "images";

	private String fileNameDelim = "_";

	private String imageFileNameReplacePattern = "";
	private String imageFileNameReplaceString = "";

	private static class Node {
		String val = "<<root>>";
		List<Node> children = new ArrayList<Node>();

		@Override
		public boolean equals(Object obj) {
			return val.equals(((Node) obj).val);
		}
	}

	private Node root = new Node();
	private Map<String, Node> allNodes = new HashMap<String, Node>();

	private Map<String, String> shortRefs = new HashMap<String, String>();

	public static void main(String[] args) throws Exception {
		long startTime = System.currentTimeMillis();
		ReportOptimizer optimizer = new ReportOptimizer();
		boolean isBatch = false;

		if (args.length < 1) {
			System.out
					.println("Less parameters passed\nUsage: java in.co.torlevia.util.ReportOptimizer [pat<pattern1>:<replace_str1> ...] [batch] <root_batch_dir|report_dir>");
			System.exit(-1);
		}

		for (String arg : args) {
			if (arg.equalsIgnoreCase("-h") || arg.equalsIgnoreCase("-help")
					|| arg.equalsIgnoreCase("--help")
					|| arg.equalsIgnoreCase("-?")) {
				System.out
						.println("Usage: java in.co.torlevia.ReportOptimizer [pat<pattern1>:<replace_str1> ...] [batch] <root_batch_dir|root_report_dir>");
				System.exit(0);
			}

			// Splits at the first colon, e.g. "patfoo_:f" has the colon at index 7, giving key
			// "foo_" (characters 3 to 6) and replacement "f"; keys are regular expressions and
			// replacements follow replaceAll rules, so $ and \ are special.
			if (arg.startsWith("pat")) {
				optimizer.shortRefs.put(
						arg.substring(3, Math.max(arg.indexOf(":"), 0)),
						arg.substring(Math.min(arg.indexOf(":") + 1, arg.length())));
			}

			if (arg.equals("batch")) {
				isBatch = true;
			}

			// Every argument, options included, lands here, so the report directory must be the
			// last argument.
			optimizer.reportRootDir = arg;
		}

		if (isBatch) {
			System.out.println("Running in batch mode ...");
			optimizer.optimizeImageReferencesBatch();
		} else {
			System.out.println("Running for single report ...");
			optimizer.optimizeImageReferences();
		}

		System.out.println("Done! Took "
				+ (System.currentTimeMillis() - startTime) / 1000.0 + " second(s).");
	}

	public void optimizeImageReferencesBatch() throws Exception {
		File root = new File(reportRootDir);
		for (final File file : root.listFiles()) {
			if (file.isDirectory()) {
				// The field is overwritten for each subdirectory because optimizeImageReferences
				// reads it; afterwards it holds the last subdirectory processed.
				reportRootDir = file.toString();
				optimizeImageReferences();
			}
		}
	}

	public void optimizeImageReferences() throws Exception {
		File frootDir = new File(reportRootDir);
		File fimagesDir = new File(reportRootDir + File.separator + imagesDir);

		System.out.println("Running image name reference optimization for "
				+ frootDir);

		// 1. Rename the image files

		if (fimagesDir.exists()) {
			File[] allImageFiles = fimagesDir.listFiles();

			// Each image name passes through every rule in turn, e.g. the rule "screenshot_" to
			// "s" renames screenshot_1.png to s1.png.
			for (File imageFile : allImageFiles) {
				String name = imageFile.getName();
				for (Entry<String, String> entry : shortRefs.entrySet()) {
					name = name.replaceAll(entry.getKey(), entry.getValue());
				}

				System.out.println("renaming image file: "
						+ imageFile.getName() + " to " + name);
				imageFile.renameTo(new File(imageFile.getParent()
						+ File.separator + name));
			}
		} else {
			System.err.println("No images dir found.");
		}

		// 2. Replace each ref with the new file names
		if (frootDir.exists()) {
			// Only .html files directly inside the report directory are rewritten; subdirectories
			// are not searched.
			for (File file : frootDir.listFiles()) {
				if (file.getName().endsWith(".html")) {
					System.out
							.println("replacing image references in file: " + file);

					InputStream fileStream = new FileInputStream(file);

					PrintWriter writer = null;
					BufferedReader reader = null;
					boolean done = false;
					try {
						// Output goes to a sibling .tmp file; both this writer and the reader use
						// the platform default charset.
						writer = new PrintWriter(file + ".tmp");
						reader = new BufferedReader(
								new InputStreamReader(fileStream));
						String line = null;

						while ((line = reader.readLine()) != null) {
							for (Entry<String, String> entry : shortRefs.entrySet()) {
								line = line.replaceAll(entry.getKey(),
										entry.getValue());
							}

							writer.println(line);
						}
						// Set only once the whole file is copied; if reading or writing throws,
						// the finally block closes the writer, removes the partial .tmp file, and
						// the exception propagates before the original is touched.
						done = true;
					} finally {
						if (writer != null) {
							writer.close();
						}
						if (!done) {
							new File(file + ".tmp").delete();
						}
						if (reader != null) {
							reader.close();
						}
						fileStream.close();
					}

					// The original is deleted before the rename so the target name is free when
					// the rules leave the file name unchanged.
					File existingFileToDelete = new File(file.toString());
					existingFileToDelete.delete();

					// HTML file names get the same rules as the images, e.g.
					// screenshot_report.html becomes sreport.html under the rule above.
					String newFileName = file.getName();
					for (Entry<String, String> entry : shortRefs.entrySet()) {
						newFileName = newFileName.replaceAll(entry.getKey(),
								entry.getValue());
					}

					File fileToRename = new File(file + ".tmp");
					fileToRename.renameTo(new File(file.getParent()
							+ File.separator + newFileName));
				}
			}
		}
	}

	private void prepareFilePatternGraph(String[] fileNames) throws Exception {
		for (String file : fileNames) {
			String[] fileTokens = new File(file).getName().split(fileNameDelim);

			if (fileTokens.length <= 0) {
				throw new Exception(
						"Cannot proceed with optimization, the supplied delimiter was not able to split the file name.");
			}

			Node currNode = root, newNode = null;

			int tokenCtr = 0;
			String currToken = fileTokens[tokenCtr];

			boolean breakFlag = false;

			while (breakFlag == false && tokenCtr < fileTokens.length) {
				for (Node child : currNode.children) {
					if (child.val.equals(currToken)) {
						currNode = child;
						tokenCtr++;
						currToken = fileTokens[tokenCtr];

						if (tokenCtr >= fileTokens.length)
							breakFlag = true;
						break;
					}
				}

				newNode = new Node();
				newNode.val = currToken;

				currNode.children.add(newNode);
				currNode = newNode;

				tokenCtr++;
				currToken = fileTokens[tokenCtr];
			}
		}
	}

	private void analyzeFileNames(Node root) {
		class StackEl {
			int currChild = 0;
			Node currNode = null;

			StackEl(int currChild, Node currNode) {
				this.currChild = currChild;
				this.currNode = currNode;
			}
		}

		Node currNode = root;

		int tokenCtr = 0;

		boolean breakFlag = false;

		Stack<StackEl> stack = new Stack<StackEl>();

	}

	public void optimizeHtml(String reportsRootDir) {
		
	}
}
