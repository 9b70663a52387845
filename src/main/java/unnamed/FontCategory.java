package unnamed;

import java.util.ArrayList;

/**
 * A font category: from the web service its id, name (the folder it unpacks into), the URL of its
 * font zip; on the device also the font files found in its folder.
 */
public class FontCategory extends CategoryItem {
    String url;
    transient ArrayList<FontFile> fonts;

    public FontCategory() {
    }

    public FontCategory(ArrayList<FontFile> fonts, String name) {
        this.fonts = fonts;
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public ArrayList<FontFile> getFonts() {
        return fonts;
    }
}
