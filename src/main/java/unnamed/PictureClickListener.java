package unnamed;

/**
 * Receives the local file path of a picked picture. Hosts override either name: the adapter calls
 * returnStickerPath, which by default hands the path on to onStickerSelected.
 */
public interface PictureClickListener {
    default void returnStickerPath(String path) {
        onStickerSelected(path);
    }

    default void onStickerSelected(String path) {
    }
}
