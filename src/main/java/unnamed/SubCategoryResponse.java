/*
 * Holds the status sub-category list that getSubCategories returns, parsed by Gson.
 */
package unnamed;

import java.util.ArrayList;

public class SubCategoryResponse {
    ArrayList<SubCategory> subCategories;

    public ArrayList<SubCategory> getSubCategories() {
        return subCategories;
    }
}
