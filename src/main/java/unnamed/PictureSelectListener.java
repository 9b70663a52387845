package unnamed;

/**
 * Receives the local file path of a picture picked in a section list.
 */
public interface PictureSelectListener {
    void onPictureSelected(String path);
}
