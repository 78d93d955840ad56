/*
 * Compiles small classes at run time with the system Java compiler into the java/classes folder of
 * a temporary script root, points ClassUtils at the roots, and checks what
 * getMethodNameAndArgumentsOfClasses lists. ToolProvider gives no compiler on a runtime without
 * one, so these tests need a full JDK.
 */
package net.sf.torlevia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;

import javax.tools.ToolProvider;

import org.junit.Test;

/**
 * The script-side Java classes: ClassUtils lists the public methods of the classes under a script
 * root's java folder that carry the marker interface, loading them with DynamicClassLoader.
 */
public class ClassUtilsTest {
	@Test
	public void listsMethodsOfMarkedClassesOnly() throws Exception {
		File root = Files.createTempDirectory("scripts").toFile();
		File src = new File(root, "src/demo");
		src.mkdirs();
		// The marker interface is declared in the same package demo as the classes that implement
		// it.
		Files.write(new File(src, "SahiMarkerInterface.java").toPath(), "package demo; public interface SahiMarkerInterface {}".getBytes());
		Files.write(new File(src, "Greeter.java").toPath(),
				"package demo; public class Greeter implements SahiMarkerInterface { public String greet(String name, int times) { return name; } }".getBytes());
		// Hidden does not implement the marker, so its method must not be listed.
		Files.write(new File(src, "Hidden.java").toPath(), "package demo; public class Hidden { public void secret() {} }".getBytes());
		File classes = new File(root, "java/classes");
		// A result of 0 means the compile succeeded; -d puts the classes under java/classes, the
		// folder that setJavaDirName("java") points at.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", classes.getPath(),
				new File(src, "SahiMarkerInterface.java").getPath(), new File(src, "Greeter.java").getPath(), new File(src, "Hidden.java").getPath()));

		// The root path ends in a slash, as every root given to setScriptRoots here does.
		String rootPath = root.getAbsolutePath() + "/";
		ClassUtils.setScriptRoots(new String[] { rootPath });
		ClassUtils.setJavaDirName("java");
		ClassUtils.setExposedJavaClassesTxtFile("exposed_classes.txt");
		// The third argument is the path of a script inside the root.
		HashMap<String, ArrayList<String>> methods = ClassUtils.getMethodNameAndArgumentsOfClasses("demo", true, rootPath + "a.sah");

		// One entry only: Hidden is left out and the marker interface has no methods of its own.
		assertEquals(methods.toString(), 1, methods.size());
		String key = methods.keySet().iterator().next();
		assertTrue(key, key.contains("Greeter.class.greet[") && key.contains("demo.Greeter.greet(java.lang.String,int)"));
		// Compiled without -parameters, class files keep no parameter names, so the arguments show
		// as arg0 and arg1 with their simple type names.
		assertEquals("[arg0 (String), arg1 (int)]", methods.get(key).toString());
	}

	@Test
	public void anEmptyClassFileInAnEarlierScriptRootLeavesTheOtherClassesListed() throws Exception {
		// The first root holds an empty class file that cannot be loaded, placed ahead of the root
		// with the valid class.
		File first = Files.createTempDirectory("scripts").toFile();
		new File(first, "java/classes/demo").mkdirs();
		Files.write(new File(first, "java/classes/demo/Partial.class").toPath(), new byte[0]);
		File second = Files.createTempDirectory("scripts").toFile();
		File src = new File(second, "src");
		src.mkdirs();
		Files.write(new File(src, "SahiMarkerInterface.java").toPath(), "package demo; public interface SahiMarkerInterface {}".getBytes());
		Files.write(new File(src, "Greeter.java").toPath(),
				"package demo; public class Greeter implements SahiMarkerInterface { public String greet(String name) { return name; } }".getBytes());
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", new File(second, "java/classes").getPath(),
				new File(src, "SahiMarkerInterface.java").getPath(), new File(src, "Greeter.java").getPath()));

		ClassUtils.setScriptRoots(new String[] { first.getAbsolutePath() + "/", second.getAbsolutePath() + "/" });
		ClassUtils.setJavaDirName("java");
		ClassUtils.setExposedJavaClassesTxtFile("exposed_classes.txt");
		// An empty script path is accepted here.
		HashMap<String, ArrayList<String>> methods = ClassUtils.getMethodNameAndArgumentsOfClasses("demo", true, "");

		assertEquals(methods.toString(), 1, methods.size());
		// Greeter from the second root is still listed after the failed load in the first root.
		assertTrue(methods.toString(), methods.keySet().iterator().next().contains("demo.Greeter.greet(java.lang.String)"));
	}
}
