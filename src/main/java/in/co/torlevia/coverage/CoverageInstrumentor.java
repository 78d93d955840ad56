/*
 * Adds code-coverage probes to JavaScript source. The source is parsed into a Rhino AST, and a
 * visitor puts a guarded _sahi.instrument call at the start of each if/else branch, switch case,
 * function body and loop body. Each probe position is recorded as a metadata line. The static
 * instrument method caches results on disk per MD5 of URL plus source, and holds a per-hash lock,
 * so one caller writes the files and later callers read instrumented.js back.
 */
package in.co.torlevia.coverage;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.playback.SahiScript;
import net.sf.torlevia.util.MD5Hash;
import net.sf.torlevia.util.Utils;

import org.mozilla.javascript.Token;
import org.mozilla.javascript.ast.AstNode;
import org.mozilla.javascript.ast.AstRoot;
import org.mozilla.javascript.ast.FunctionNode;
import org.mozilla.javascript.ast.IfStatement;
import org.mozilla.javascript.ast.Loop;
import org.mozilla.javascript.ast.NodeVisitor;
import org.mozilla.javascript.ast.SwitchCase;

public class CoverageInstrumentor {
	private String instrumented;
	/**
	 * One line per probe in the form "position length type", e.g. "120 35 IF". The visitor fills
	 * it as a side effect of instrument.
	 */
	private final StringBuilder metadataSB = new StringBuilder();
	private String hash;
	
	public CoverageInstrumentor() {
	}

	public CoverageInstrumentor(String input) {
		this("", input);
	}
	
	public CoverageInstrumentor(String url, String input) {
		// The hash must be set before instrument runs, because every probe string embeds
		// getHash().
		hash = getHash(url, input);
		try {
			instrumented = instrument(input);
		} catch (Exception e) {
			System.out.println("Parsing error for url: " + url
					+ " ::Error: " + e.getMessage());
			instrumented = input;
		}
	}

	private String instrument(String input) {
		AstRoot root = SahiScript.parse(input, false, "");
		NodeVisitor visitor = new NodeVisitor() {
			public boolean visit(AstNode node) {
				int nodeType = node.getType();
				// raw Rhino token ids: 116 = if, 119 = case, 133 = block
				if (nodeType == 116 && node instanceof IfStatement) {
					final IfStatement ifStatement = ((IfStatement) node);
					instrument(ifStatement.getThenPart(), "IF");
					instrument(ifStatement.getElsePart(), "ELSE");
				} else if (nodeType == 119 && node instanceof SwitchCase) {
					SwitchCase switchCase = (SwitchCase) node;
					final List<AstNode> statements = switchCase.getStatements();
					if (statements != null && statements.size() > 0) {
						final AstNode firstStatement = statements.get(0);
						if (statements.size() == 1
								&& firstStatement.getType() == 133) {
							instrument(firstStatement, "CASE");
						} else {
							addToMetadata(firstStatement, "CASE");
							// The case has several statements, or a single one that is not a
							// block. So the probe is parsed as its own statement and inserted at
							// index 0, ahead of the first statement, whose position is recorded.
							statements.add(
									0,
									SahiScript.parse(
											getInstrumentCode(firstStatement.getAbsolutePosition(), "CASE"),
											true, ""));
						}
					}
				} else if (node instanceof FunctionNode) {
					FunctionNode functionNode = (FunctionNode) node;
					AstNode body = functionNode.getBody();
					instrument(body, "FUNCTION");
				} else if(node instanceof Loop){
				    Loop loop = (Loop) node;
				    AstNode body = loop.getBody();
				    instrument(body, Token.typeToName(loop.getType()));
				}
				// Returning true keeps descending, so nested functions, loops and branches get
				// their own probes.
				return true;
			}

			private void instrument(AstNode block, final String type) {
				if (block == null) {
					return;
				}
				// Metadata is appended before parsing, so the entry remains even if inserting the
				// probe fails below.
				addToMetadata(block, type);
				try {
					AstRoot instrumentCode = SahiScript.parse(
							getInstrumentCode(block.getAbsolutePosition(), type),
							true, "");
					block = SahiScript.ensureBlockExists(block);
					block.addChildrenToFront(instrumentCode);
				} catch (Exception e) {
					System.out.println("----------");
					System.out.println(block.getLineno());
					System.out.println(block.toSource());
					System.out.println("----cc----");
				}
			}

			public void addToMetadata(AstNode block, final String type) {
				metadataSB.append(block.getAbsolutePosition() + " "
						+ block.getLength() + " "
						+ type + "\n");
			}

			private String getInstrumentCode(int position, String type) {
				// For position 120 and hash h this yields try{_sahi.instrument('120',
				// 'h');}catch(e){}. The type argument does not appear in the string.
				return "try{_sahi.instrument('" + position + "', '" + getHash()
						+ "');}catch(e){}";
			}
		};
		root.visitAll(visitor);
		return root.toSource();
	}

	public String getInstrumented() {
		return instrumented;
	}

	public static String instrument(String url, String inputJS) {
		return instrument(url, inputJS, null);
	}
	public static String instrument(String url, String inputJS, String dirPath) {
		String md5Hex = getHash(url, inputJS);
		if (Utils.isBlankOrNull(dirPath)) {
			dirPath = Utils.concatPaths(Configuration.getCodeCoverageDir(),
					"metadata/" + md5Hex);
		}
		String instrumented = null;
		synchronized (MD5Hex.getLock(md5Hex)) {
			// The directory's existence is the cache check. Inside the per-hash lock, only the
			// first caller for a hash instruments and writes, so same-hash callers in this process
			// do not write these files concurrently.
			if (!new File(dirPath).exists()) {
				CoverageInstrumentor coverageInstrumentor = new CoverageInstrumentor(
						url, inputJS);
				instrumented = coverageInstrumentor.getInstrumented();
				Utils.createDirectory(dirPath);
				Utils.writeFile(inputJS,
						new File(dirPath, "original.js").getAbsolutePath(), true);
				Utils.writeFile(instrumented, new File(dirPath,
						"instrumented.js").getAbsolutePath(), true);
				Utils.writeFile(url + "\n"
						+ coverageInstrumentor.getMetadata(), new File(
						dirPath, "metadata.txt").getAbsolutePath(), true);
			} else {
				instrumented = Utils.readFileAsString(new File(dirPath,
						"instrumented.js").getAbsolutePath());
			}
		}
		return instrumented;
	}

	
	public static String getHash(String url, String inputJS) {
		try {
			// Hashing url + inputJS gives the same script served from two URLs separate caches.
			// Null is returned if MD5 is unavailable.
			return MD5Hash.getMD5Hex(url 
					+ inputJS);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}
	}

	public String getHash() {
		return hash;
	}

	private String getMetadata() {
		return metadataSB.toString();
	}

	/**
	 * Lock objects, one per hash. getLock is static synchronized, so two threads asking for a new
	 * hash receive the same object.
	 */
	private static class MD5Hex {
		private static Map<String, MD5Hex> map = Collections
				.synchronizedMap(new HashMap<String, MD5Hex>());

		public static synchronized MD5Hex getLock(String md5Hex) {
			MD5Hex obj;
			if (map.containsKey(md5Hex)) {
				obj = map.get(md5Hex);
			} else {
				obj = new MD5Hex();
				map.put(md5Hex, obj);
			}
			return obj;
		}
	}
}
