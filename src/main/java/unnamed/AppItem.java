package unnamed;

/** One other app of the maker: its name, icon URL and package. */
public class AppItem {
    String appName;
    String appIcon;
    String packageName;

    public String getAppName() {
        return appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getPackageName() {
        return packageName;
    }
}
