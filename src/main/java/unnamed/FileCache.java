/*
 * Reads and writes whole text files as UTF-8, with paths that callers build under the app's cache
 * folder from getDirectory. Failures are reported as null from read or false from write, not as
 * exceptions.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** The JSON cache files: text files in the app's cache folder. */
public class FileCache {

    private final File directory;

    public FileCache(Context context) {
        directory = context.getCacheDir();
    }

    /**
     * The folder is created again here in case it has been removed; the result of mkdirs is
     * ignored.
     */
    public String getDirectory() {
        directory.mkdirs();
        return directory.getAbsolutePath();
    }

    public boolean exists(String path) {
        return new File(path).isFile();
    }

    /** The file's text, or null when it is missing or unreadable. */
    public String read(String path) {
        File file = new File(path);
        // The buffer is sized from the file's length. A missing file gives length 0, then
        // FileInputStream throws, so read returns null.
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int done = 0;
            // A single read may return fewer bytes than asked, so this loops. It stops early at
            // end of stream, and only the bytes actually read are decoded.
            while (done < bytes.length) {
                int n = in.read(bytes, done, bytes.length - done);
                if (n < 0) {
                    break;
                }
                done += n;
            }
            return new String(bytes, 0, done, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public boolean write(String path, String content) {
        File file = new File(path);
        // Missing parent folders are created first. An existing file is overwritten from the
        // start.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
