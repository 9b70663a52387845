package unnamed;

/** A frame category: the key that names its frames, its title and thumbnail URL. */
public class FrameItem {
    String category;
    String name;
    String thumb;

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }
}
