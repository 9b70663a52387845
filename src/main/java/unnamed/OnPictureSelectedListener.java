package unnamed;

/**
 * Receives the local file path of a picture picked from a downloaded picture pack.
 */
public interface OnPictureSelectedListener {
    void onPictureSelected(String path);
}
