package unnamed;

/** A category (of statuses or pictures): its id and name. */
public class CategoryItem {
    int id;
    String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
