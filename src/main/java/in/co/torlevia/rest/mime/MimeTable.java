/*
 * Maps file names to MIME types. A static initialiser loads a properties resource that maps each
 * MIME type to comma-separated extensions, then inverts it into an extension-to-type map.
 * getMimeTypeByFileName looks up a name's last extension in that map; if the resource is absent,
 * the map stays empty.
 */
package in.co.torlevia.rest.mime;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MimeTable {
    
	public static final Properties mimeEntries = new Properties();
    public static final Map<String, String> mimeEntryForExtension = Collections.synchronizedMap(new HashMap<String, String>());
    
    static {
        try (InputStream resStream = ClassLoader.getSystemResourceAsStream("in/co/torlevia/rest/mime/default-mimes.properties")) {
            if (resStream != null) {
                mimeEntries.load(resStream);
                prepareMimeTypeForExtNameMap();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void prepareMimeTypeForExtNameMap() {
        for(Map.Entry<Object, Object> entry : mimeEntries.entrySet()) {
            String key = (String)entry.getKey();
            String val = (String)entry.getValue();
            // Splits on bare commas without trimming. An extension listed under two types keeps
            // whichever type the Properties iteration visits last.
            String[] exts = val.split(",");
            for (String ext : exts) {
                mimeEntryForExtension.put(ext, key);
            }
        }
    }
    
    public static String getMimeTypeByFileName(String fileName) {
        int dotIndex = fileName.lastIndexOf('.');
        // No extension, so no known mime type
        if (dotIndex < 0) {
            return null;
        }
        // The dot is kept, so 'report.tar.gz' looks up '.gz'; listed extensions only match if they
        // include their leading dot.
        String ext = fileName.substring(dotIndex);
        return mimeEntryForExtension.get(ext);
    }

}
