package unnamed;

/**
 * File name helpers for the saved-media screens.
 */
public class FileUtils {

    /**
     * The text after the last '.' of the path ("a/b.png" gives "png"), or "" when there is none.
     */
    public static String getFileExtension(String path) {
        int dot = path.lastIndexOf('.');
        return dot < 0 || dot < path.lastIndexOf('/') ? "" : path.substring(dot + 1);
    }
}
