package unnamed;

import android.graphics.Typeface;

/**
 * Font picks. The font lists call the first method; DownloadFancyStyleText calls the second once a
 * fancy font's archive is unpacked into the app's files directory.
 */
public interface FontSelectListener {
    void onFontSelected(String fontName, Typeface typeface, int position);

    default void onFontSelected(FancyFont fancyFont, int position) {
    }
}
