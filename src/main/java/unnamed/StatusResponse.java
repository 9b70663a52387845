/*
 * Gson body of a status list; getStatuses returns the parsed list.
 */
package unnamed;

import java.util.ArrayList;

public class StatusResponse {
    ArrayList<StatusItem> statuses;

    public ArrayList<StatusItem> getStatuses() {
        return statuses;
    }
}
