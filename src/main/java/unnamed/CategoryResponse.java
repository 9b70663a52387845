/*
 * Holds a parsed categories list; getCategories and getItems both return that same list.
 */
package unnamed;

import java.util.ArrayList;

public class CategoryResponse {
    ArrayList<CategoryItem> categories;

    public ArrayList<CategoryItem> getCategories() {
        return categories;
    }

    public ArrayList<CategoryItem> getItems() {
        return categories;
    }
}
