/*
 * Finds compiled classes under configured Java directories, both loose .class files below a
 * "classes" folder and entries inside jars, and loads them through DynamicClassLoader. The static
 * setters must run first: getJavaDirsCompletePath reads scriptRoots and javaDirName, and
 * getExposedJavaClasses reads the list-file name. getMethodNameAndArgumentsOfClasses drives the
 * main path. It collects absolute class paths via getClassesOfPackage, parses each with Javassist
 * for line numbers, loads it by its derived dotted name, and records public methods of marker or
 * listed classes. The last two methods turn recorded method names and argument strings into
 * dollar-prefixed script forms.
 */
package net.sf.torlevia.util;

import in.co.torlevia.classloader.DynamicClassLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtMethod;
import javassist.NotFoundException;

public class ClassUtils {
	
	/**
	 * Each root plus javaDirName forms one Java directory to scan; the two are joined with no
	 * separator added.
	 */
	private static String scriptRoots[];
	private static String javaDirName;
	private static String exposedJavaClassesTxtFile;

	public static void setScriptRoots(String[] scriptRoots) {
		ClassUtils.scriptRoots = scriptRoots;
	}

	public static void setJavaDirName(String javaDirName) {
		ClassUtils.javaDirName = javaDirName;
	}

	public static void setExposedJavaClassesTxtFile(
			String exposedJavaClassesTxtFile) {
		ClassUtils.exposedJavaClassesTxtFile = exposedJavaClassesTxtFile;
	}

	/**
	 * Loads one class, or with honourStar a whole package given as "com.foo.*", whose last two
	 * characters are dropped to give "com.foo". javaDirPath is also passed as the script path, so
	 * unless it ends in .sah or .s.csv or is empty it is scanned as is. An entry is null where the
	 * loader holds no class of that name.
	 */
	public static ArrayList<Class> getClassInstance(String fullyQualifiedName,
			String javaDirPath, boolean honourStar) {
		ArrayList<Class> classLoaded = new ArrayList<Class>();
		DynamicClassLoader dynamicClassLoader = new DynamicClassLoader(
				javaDirPath + "/");
		if (fullyQualifiedName.endsWith("*") && honourStar) {
			ArrayList<String> classList = getClassesOfPackage(
					fullyQualifiedName.substring(0,
							fullyQualifiedName.length() - 2), false,
					javaDirPath);
			for (int i = 0; i < classList.size(); i++) {
				Class clazz = generateClassInstance(classList.get(i),
						dynamicClassLoader);
				classLoaded.add(clazz);
			}
		} else {
			Class clazz = generateClassInstance(fullyQualifiedName,
					dynamicClassLoader);
			classLoaded.add(clazz);
		}
		return classLoaded;
	}

	/**
	 * Asks the loader to load the name, then searches every class the loader holds for an exact
	 * name match; returns null when none matches.
	 */
	public static Class generateClassInstance(String fullyQualifiedName,
			DynamicClassLoader dynamicClassLoader) {
		dynamicClassLoader.loadClass(fullyQualifiedName);
		ArrayList<Class> classLoaded = dynamicClassLoader.getDCLClasses();
		for (int i = 0; i < classLoaded.size(); i++) {
			Class cls = classLoaded.get(i);
			String className = cls.getName();
			if (fullyQualifiedName.equals(className)) {
				return cls;
			}
		}

		return null;
	}

	/**
	 * Reads the listing file in each Java directory of the script, one trimmed class name per
	 * line, skipping blank lines and lines starting with // or #.
	 */
	public static ArrayList<String> getExposedJavaClasses(String scriptPath) {
		ArrayList<String> exposedJavaClasses = new ArrayList<String>();
		ArrayList<String> javaDirsCompletePath = getJavaDirsCompletePath(scriptPath);
		for (int i = 0; i < javaDirsCompletePath.size(); i++) {
			String exposedJavaClassesTxtFilePath = Utils
					.makePathOSIndependent(javaDirsCompletePath.get(i) + "/"
							+ exposedJavaClassesTxtFile);
			String exposedJavaClassesArr[] = Utils.getfileDataIfExists(
					new File(exposedJavaClassesTxtFilePath)).split("\n");

			for (String className : exposedJavaClassesArr) {
				className = className.trim();
				if (!className.isEmpty() && !className.startsWith("//")
						&& !className.startsWith("#")) {
					exposedJavaClasses.add(className);
				}
			}
		}
		return exposedJavaClasses;
	}

	public static HashMap<String, ArrayList<String>> getMethodNameAndArgumentsOfClasses(
			String packageOrClassName, boolean isAbsoluteClassPathRequired,
			String scriptPath) {

		ArrayList<String> classPath = getClassesOfPackage(packageOrClassName,
				isAbsoluteClassPathRequired, scriptPath);
		ArrayList<String> exposedJavaClasses = getExposedJavaClasses(scriptPath);

		HashMap<String, ArrayList<String>> javaMethodNamesAndArguments = new HashMap<String, ArrayList<String>>();

		// An empty script path selects every root, so this loader covers all Java directories.
		DynamicClassLoader dcl = new DynamicClassLoader(
				getJavaDirsCompletePath(""));
		// A class that fails to load or parse is reported and left out; the scan goes on.
		for (int i = 0; i < classPath.size(); i++) {
			try {
				String clazz = classPath.get(i);
				ClassPool pool = new ClassPool(true);
				CtClass ctClass = null;

				// Absolute jar paths come as jarPath!\entry made OS independent, so prefixing
				// jar:file: yields a URL to that entry.
				if (clazz.contains(".jar")) {
					URL url = new URL("jar:file:" + clazz);
					InputStream is = url.openStream();
					try {
						ctClass = pool.makeClass(is);
					} finally {
						is.close();
					}
				} else {
					InputStream fis = new FileInputStream(clazz);
					try {
						ctClass = pool.makeClass(fis);
					} finally {
						fis.close();
					}
				}

				// For jars the name starts 6 characters after .jar, past ".jar", "!" and a
				// separator, so /lib/x.jar!/com/a/B.class gives com/a/B. Otherwise it starts 8
				// characters after the first "classes", past the word and its separator.
				clazz = clazz.contains(".jar") ? clazz.substring(
						clazz.indexOf(".jar") + 6, clazz.indexOf(".class"))
						: clazz.substring(clazz.indexOf("classes") + 8,
								clazz.indexOf(".class"));
				clazz = clazz.replace("\\", ".").replace("/", ".");

				Class cls = dcl.loadClass(clazz);
				ArrayList<String> interfaceList = getInterfaceList(cls);
				// A class contributes methods only if it directly implements an interface with
				// this simple name or appears in the exposed-classes list; the map key uses the
				// absolute path, not the dotted name.
				if (interfaceList.contains("SahiMarkerInterface")
						|| exposedJavaClasses.contains(cls.getName())) {
					setJavaMethodNamesAndArguments(cls,
							javaMethodNamesAndArguments, classPath.get(i),
							ctClass);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return javaMethodNamesAndArguments;
	}

	/**
	 * Collects only the interfaces cls itself declares, not those of its superclasses, keeping the
	 * text after the last dot, so a.b.Outer$Inner gives Outer$Inner.
	 */
	public static ArrayList<String> getInterfaceList(Class cls) {
		ArrayList<String> interfaceList = new ArrayList<String>();
		Class[] interfaces = cls.getInterfaces();
		for (Class interfaceClass : interfaces) {
			String interfaceName = interfaceClass.getName();
			interfaceName = interfaceName.substring(
					interfaceName.lastIndexOf(".") + 1, interfaceName.length());
			interfaceList.add(interfaceName);
		}
		return interfaceList;
	}

	// called from getMethodNameAndArgumentsOfClasses
	public static ArrayList<String> getClassesOfPackage(String path,
			boolean isAbsoluteClassPathRequired, String scriptPath) {
		ArrayList<String> classNames = new ArrayList<String>();
		// Dots become slashes; for a .class name only the part before the extension changes, so
		// com.foo.Bar.class becomes com/foo/Bar.class and com.foo becomes com/foo.
		if (!path.endsWith(".class")) {
			path = path.replace(".", "/");
		} else {
			path = path.substring(0, path.lastIndexOf("."))
					.replace(".", "/")
					+ path.substring(path.lastIndexOf("."), path.length());
		}
		path = Utils.makePathOSIndependent(path).trim();
		ArrayList<String> javaDirsCompletePath = getJavaDirsCompletePath(scriptPath
				.trim());
		for (int i = 0; i < javaDirsCompletePath.size(); i++) {
			File currentDir = new File(Utils.makePathOSIndependent(javaDirsCompletePath.get(i)));
			getClassesFromDirectory(currentDir, classNames, path,
					isAbsoluteClassPathRequired);
		}
		return classNames;
	}

	// called from getClassesOfPackage
	public static ArrayList<String> getJavaDirsCompletePath(String scriptPath) {
		ArrayList<String> javaDirsCompletePath = new ArrayList<String>();
		// Script files and the empty path resolve against the roots; any other value is taken as
		// the Java directory itself.
		if (scriptPath.endsWith(".s.csv") || scriptPath.equals("")
				|| scriptPath.endsWith(".sah")) {
			for (int i = 0; i < scriptRoots.length; i++) {
				String scriptRootPath = Utils.makePathOSIndependent(scriptRoots[i].trim()
						.toLowerCase());
				String scriptPathInLowerCase = Utils.makePathOSIndependent(scriptPath
						.toLowerCase());
				boolean isScriptAvailableInRootDir = scriptPathInLowerCase
						.startsWith(scriptRootPath);
				// The prefix test is case-insensitive, and an empty script path matches every
				// root.
				if (isScriptAvailableInRootDir || scriptPath.equals("")) {
					javaDirsCompletePath.add(scriptRoots[i] + javaDirName);
				}
			}
		} else {
			javaDirsCompletePath.add(scriptPath);
		}
		return javaDirsCompletePath;
	}

	public static void getClassesFromDirectory(File dir,
			ArrayList<String> classNames, String packageName,
			boolean isAbsoluteClassPathRequired) {
		// An IOException, such as one from reading a jar, is printed and ends the loop for this
		// directory; each recursive call catches its own.
		try {

			// listFiles gives null when dir is not a directory or cannot be read, and that branch
			// of the scan just ends.
			File[] files = dir.listFiles();
			if (files == null) {
				return;
			}

			for (File file : files) {
				if (file.isDirectory()) {
					getClassesFromDirectory(file, classNames, packageName,
							isAbsoluteClassPathRequired);
				} else {
					String filePath = file.getCanonicalPath();
					if (filePath.endsWith(".jar")) {
						getClassesFromJarFile(filePath, packageName,
								classNames, isAbsoluteClassPathRequired);
					} else {
						String fileName = Utils.makePathOSIndependent(filePath);
						// With a package filter the file's parent directory is compared, so
						// com/foo matches .../classes/com/foo/Bar.class but not
						// .../com/foo/sub/Baz.class; a .class filter compares the whole path.
						fileName = packageName.endsWith(".class") ? fileName
								: fileName.substring(0,
										fileName.lastIndexOf("/"));
						if (fileName.endsWith(packageName)
								|| packageName.equals("")) {
							if (filePath.endsWith(".class")) {
								// The name starts after the first "classes" segment, so
								// .../classes/com/foo/Bar.class gives com.foo.Bar; absolute mode
								// keeps the full path instead.
								int index = filePath.indexOf("classes");
								String name = Utils.makePathOSIndependent(filePath).substring(
										index);
								name = name.substring(name.indexOf("/") + 1,
										name.lastIndexOf("."));
								if (!isAbsoluteClassPathRequired) {
									classNames.add(name.replace("/", "."));
								} else {
									classNames.add(Utils.makePathOSIndependent(filePath));
								}
							}
						}
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void getClassesFromJarFile(String path, String packageName,
			ArrayList<String> className, boolean isAbsoluteClassPathRequired)
			throws IOException {
		ZipInputStream zip = new ZipInputStream(
				new FileInputStream(path));
		for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip
				.getNextEntry()) {
			if (!entry.isDirectory() && entry.getName().endsWith(".class")) {
				String name = entry.getName();
				// The entry is treated as jarPath/entry so the same suffix test as for directories
				// applies.
				name = Utils.makePathOSIndependent(path + "/" + entry.getName());
				packageName = Utils.makePathOSIndependent(packageName);
				name = packageName.endsWith(".class") ? name : name.substring(
						0, name.lastIndexOf("/"));
				if (name.endsWith(packageName) || packageName.equals("")) {
					if (!isAbsoluteClassPathRequired) {
						name = Utils.makePathOSIndependent(path + "/"
								+ entry.getName());
						// Skips .jar and its separator, 5 characters, so /lib/x.jar/com/a/B.class
						// gives com.a.B.
						className.add(name.substring(name.indexOf(".jar") + 5,
								name.indexOf(".class")).replace("/", ".")
								.replace("\\", "."));
					} else {
						// This jarPath!\entry form is what getMethodNameAndArgumentsOfClasses
						// reopens as a jar URL.
						className.add(Utils.makePathOSIndependent(path + "!\\"
								+ entry.getName()));
					}
				}
			}
		}
		zip.close();
	}

	public static void setJavaMethodNamesAndArguments(
			Class cls,
			HashMap<String, ArrayList<String>> javaMethodNamesAndArguments,
			String className, CtClass ctClass) {
		// Takes only methods declared by cls itself, and of those only public ones.
		Method[] methods = cls.getDeclaredMethods();
		for (int k = 0; k < methods.length; k++) {
			Method m = methods[k];
			if (Modifier.isPublic(m.getModifiers())) {
				String methodName = className + "." + m.getName();
				ArrayList<String> methodArguments = new ArrayList<String>();
				Class<?> arguments[] = m.getParameterTypes();
				for (int i = 0; i < arguments.length; i++) {
					// Arguments are listed as arg0 (String), arg1 (int) and so on, using simple
					// type names.
					String param = "arg" + i + " ("
							+ arguments[i].getSimpleName() + ")";
					methodArguments.add(param);
				}
				int methodLineNumber = 0;
				try {
					// The Javassist lookup is by name only, so overloads share the first match's
					// line; the line stays 0 when no such method is found.
					CtMethod javassistMethod = ctClass.getDeclaredMethod(m
							.getName());
					methodLineNumber = javassistMethod.getMethodInfo()
							.getLineNumber(0);
				} catch (NotFoundException e) {
				}
				// The key packs path, method name, line and full signature, such as
				// /x/classes/a/B.class.run[12=public void a.B.run()], so overloads get distinct
				// keys.
				javaMethodNamesAndArguments.put(methodName + "[" + methodLineNumber + "="
						+ m.toString() + "]", methodArguments);
			}
		}

	}

	/**
	 * Keeps the simple class name and the method, lower-cases the class's first letter and
	 * prefixes $, so com.foo.MyClass.run becomes $myClass.run; the input needs at least two dots.
	 */
	public static String getModifiedJavaFunctionName(String functionName) {
		String className = functionName.substring(0,
				functionName.lastIndexOf("."));
		className = className.substring(className.lastIndexOf(".") + 1);
		className = "$" + Character.toLowerCase(className.charAt(0))
				+ className.substring(1);
		String methodName = functionName
				.substring(functionName.lastIndexOf(".") + 1);
		functionName = className + "." + methodName;
		return functionName;
	}

	/**
	 * Expects comma-terminated entries and drops the text after the last comma, so at least one
	 * comma must be present. "arg0 (String),arg1 (int)," becomes "$arg0_String, $arg1_int": spaces
	 * are removed, ( becomes _, and the text from ) on is cut.
	 */
	public static String getModifiedJavaFunctionArgs(String args) {
		String modifiedArgs = "";
		if (args != null && args.length() > 0) {
			String argsArr[] = args.substring(0, args.lastIndexOf(",")).split(
					",");
			for (int i = 0; i < argsArr.length; i++) {
				String argument = "$"
						+ argsArr[i].replace(" ", "").replace("(", "_");
				argument = argument.substring(0, argument.indexOf(")"));
				modifiedArgs = modifiedArgs + argument;
				modifiedArgs = modifiedArgs + ((i < argsArr.length - 1) ? ", "
						: "");
			}
		}
		return modifiedArgs;
	}
}
