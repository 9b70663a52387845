package unnamed;

import java.util.ArrayList;

/** The more-apps list (the same body as AppsResponse) as the save screen reads it. */
public class ItemResponse {
    ArrayList<QuoteItem> apps;

    public ArrayList<QuoteItem> getItems() {
        return apps;
    }
}
