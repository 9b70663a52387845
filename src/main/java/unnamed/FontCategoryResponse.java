/*
 * Parsed body of the font category list; getCategories and getData return the same field, which is
 * null when the body had none.
 */
package unnamed;

import java.util.ArrayList;

public class FontCategoryResponse {
    ArrayList<FontCategory> categories;

    public ArrayList<FontCategory> getCategories() {
        return categories;
    }

    public ArrayList<FontCategory> getData() {
        return categories;
    }
}
