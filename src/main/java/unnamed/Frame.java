package unnamed;

/** One online frame: the URL of its PNG (transparent window) and of its thumbnail. */
public class Frame {
    String image;
    String thumb;

    public String getImage() {
        return image;
    }

    public String getThumb() {
        return thumb;
    }
}
