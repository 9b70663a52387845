/*
 * Wraps a response's apps list, in the form getMoreApps returns.
 */
package unnamed;

import java.util.ArrayList;

public class AppsResponse {
    ArrayList<AppItem> apps;

    public ArrayList<AppItem> getApps() {
        return apps;
    }
}
