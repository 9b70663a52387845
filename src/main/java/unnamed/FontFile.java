package unnamed;

/** A downloaded font file: its path and the name of its category folder. */
public class FontFile {
    String path;
    String folderName;

    public FontFile(String path, String folderName) {
        this.path = path;
        this.folderName = folderName;
    }

    public String getPath() {
        return path;
    }

    public String getFolderName() {
        return folderName;
    }
}
