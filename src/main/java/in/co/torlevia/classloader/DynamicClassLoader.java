/*
 * Defines classes from raw bytes found under one project directory or a list of them, caching each
 * defined Class by name, and defers to the parent loader when its own lookup throws. For each
 * directory it tries "classes/" plus the class path first, then scans the jars directly under
 * "lib". In single-directory mode the path is used verbatim as a prefix, so it must end with a
 * separator; in list mode a "/" is appended to each entry. The parent is the thread's context
 * class loader at construction time.
 */
package in.co.torlevia.classloader;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import net.sf.torlevia.util.Utils;

public class DynamicClassLoader extends ClassLoader {

    /**
     * A non-null value selects single-directory mode; otherwise javaDirs is searched.
     */
    private String javaDirPath = null;

    /**
     * Repeat requests are served from here; this also matters because a loader cannot define the
     * same class name twice.
     */
    private Map<String, Class> classesMap = new HashMap<String, Class>();
    private ArrayList<String> javaDirs;

    public DynamicClassLoader(String javaDirPath) {
        super(Thread.currentThread().getContextClassLoader());
        this.javaDirPath = javaDirPath;
    }

    public DynamicClassLoader(ArrayList<String> javaDirs) {
        super(Thread.currentThread().getContextClassLoader());
        this.javaDirs = javaDirs;
    }

    /**
     * A name containing ".jar" is treated as a prefix plus a class name, and everything up to the
     * first "/" is dropped: "a.jar/com.x.Foo" becomes class "com.x.Foo", read from
     * "com/x/Foo.class".
     */
    private Class getClass(String className) throws ClassNotFoundException, IOException {

        if (classesMap.containsKey(className)) {
            return classesMap.get(className);
        }

        String file = null;
        if (className.contains(".jar")) {
            file = className.substring(className.indexOf("/") + 1, className.length()).replace('.', '/') + ".class";
            className = className.substring(className.indexOf("/") + 1, className.length());
            if (classesMap.containsKey(className)) {
                return classesMap.get(className);
            }
        } else {
            file = className.replace('.', '/') + ".class";
        }

        byte[] b = null;
        // When no directory yields bytes, b stays null and the length access throws, which sends
        // loadClass to the parent.
        b = loadClassFileData(file);

        Class c = null;
        c = defineClass(className, b, 0, b.length);
        resolveClass(c);

        if (c != null) {
            classesMap.put(className, c);
        }

        return c;
    }

    /**
     * The loader's own lookup runs before the parent, and any exception from it falls back to
     * super.loadClass; if the parent also fails, the trace is printed and null is returned.
     */
    @Override
    public Class loadClass(String className) {
        Class cls = null;

        try {
            cls = getClass(className);
        } catch (Exception ex) {

            try {
                cls = super.loadClass(className);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        return cls;
    }

    /**
     * Receives the relative ".class" path built by getClass. In list mode directories are tried in
     * list order, and the first non-empty result wins.
     */
    private byte[] loadClassFileData(String className) throws IOException {

        byte[] buff = null;
        String file = "";
        if (javaDirPath == null) {

            ArrayList<String> javaDirsCompletePath = javaDirs;
            for (int i = 0; i < javaDirsCompletePath.size(); i++) {
                buff = getClassFileDataAsByte(javaDirsCompletePath.get(i) + "/", className);

                if (buff != null && buff.length > 0)
                    return buff;
            }
        } else {
            file = javaDirPath;
            buff = getClassFileDataAsByte(file, className);

        }
        return buff;
    }

    /**
     * A loose file under "classes/" takes precedence over jars, and among the jars the first one
     * in listFiles order that contains the entry wins.
     */
    private byte[] getClassFileDataAsByte(String file, String className) throws IOException {

        byte[] buff = null;

        String fullClassPath = file + "classes/" + className;
        if (new File(Utils.makePathOSIndependent(fullClassPath)).exists()) {
            buff = Utils.readFile(Utils.makePathOSIndependent(fullClassPath));
        } else {

            String libDirPath = file + "lib";
            File currentDir = new File(Utils.makePathOSIndependent(libDirPath));

            if (currentDir.exists()) {

                ArrayList<String> jarFileNames = getFileNames(currentDir, ".jar");
                for (String jarName : jarFileNames) {
                    fullClassPath = libDirPath + "/" + jarName;

                    JarFile jar = new JarFile(Utils.makePathOSIndependent(fullClassPath));
                    try {
                        JarEntry entry = jar.getJarEntry(Utils.makePathOSIndependent(className));

                        if (entry != null) {

                            String prefix = "jar:file:";

                            // drive-letter paths need a leading slash in a file URL
                            if (!fullClassPath.startsWith("/")) {
                                // "C:/lib/a.jar" gives "jar:file:/C:/lib/a.jar!/com/x/Foo.class",
                                // while "/lib/a.jar" needs no extra slash.
                                prefix = prefix + "/";
                            }
                            URL url = new URL(prefix + Utils.makePathOSIndependent(fullClassPath + "!/" + className));
                            URLConnection conn = url.openConnection();
                            // Turning caches off keeps the connection from reusing a shared cached
                            // JarFile for this path.
                            conn.setUseCaches(false);
                            InputStream is = conn.getInputStream();
                            try {
                                int size = is.available();
                                buff = new byte[size];

                                DataInputStream dis = new DataInputStream(is);
                                dis.readFully(buff);
                                dis.close();
                            } finally {
                                is.close();
                            }

                            return buff;
                        }
                    } finally {
                        jar.close();
                    }
                }
            }
        }
        return buff;
    }

    /**
     * Only direct children of dir are listed; subdirectories are neither searched nor returned.
     */
    private ArrayList<String> getFileNames(File dir, String extension) {
        ArrayList<String> jarFileNames = new ArrayList<String>();
        try {
            File[] files = dir.listFiles();

            for (File file : files) {
                String name = file.getName();
                if (!file.isDirectory() && name.endsWith(extension)) {
                    jarFileNames.add(name);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return jarFileNames;
    }

    /**
     * Returns a new list, so callers can change it without touching the cache.
     */
    public ArrayList<Class> getDCLClasses() {
        return new ArrayList<Class>(classesMap.values());
    }

}
