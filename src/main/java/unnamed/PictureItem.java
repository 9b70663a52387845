package unnamed;

import java.io.Serializable;

/**
 * A picture: its folder and file name on the media host (folder null for a local file, whose path
 * is then the file name); a section entry also has an id and name.
 */
public class PictureItem implements Serializable {
    int id;
    String name;
    String folder;
    String fileName;

    public PictureItem() {
    }

    public PictureItem(String folder, String fileName) {
        this.folder = folder;
        this.fileName = fileName;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFolder() {
        return folder;
    }

    public String getFileName() {
        return fileName;
    }
}
