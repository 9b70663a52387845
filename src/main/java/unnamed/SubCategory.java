package unnamed;

/** A status sub-category: id, name and image URL. */
public class SubCategory {
    int id;
    String name;
    String image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
