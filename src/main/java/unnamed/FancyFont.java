package unnamed;

import java.io.Serializable;

/**
 * A downloadable fancy font: the archive at url unpacks into the app's files directory, and name
 * also names the downloaded archive (name + ".zip").
 */
public class FancyFont implements Serializable {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
