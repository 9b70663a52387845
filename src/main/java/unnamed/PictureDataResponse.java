/*
 * Gson body of a picture list; both getters return the same parsed list.
 */
package unnamed;

import java.util.ArrayList;

public class PictureDataResponse {
    ArrayList<PictureData> pictures;

    public ArrayList<PictureData> getPictures() {
        return pictures;
    }

    public ArrayList<PictureData> getData() {
        return pictures;
    }
}
