package unnamed;

import android.net.Uri;

/**
 * The last path segment of a URL, so the writer and the reader of a download name the file alike.
 */
public class UrlUtils {
    public static String getFileNameFromUrl(String url) {
        return Uri.parse(url).getLastPathSegment();
    }
}
