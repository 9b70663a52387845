package unnamed;

/** A mask shape: its thumbnail Uri and the asset path of the mask image. */
public class ShapeItem {
    private final String thumbUri;
    private final String assetPath;

    public ShapeItem(String thumbUri, String assetPath) {
        this.thumbUri = thumbUri;
        this.assetPath = assetPath;
    }

    public String getThumbUri() {
        return thumbUri;
    }

    public String getAssetPath() {
        return assetPath;
    }
}
