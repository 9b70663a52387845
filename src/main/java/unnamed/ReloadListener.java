package unnamed;

/** Told when a font category has been downloaded and unpacked, so the font list is read again. */
public interface ReloadListener {
    void onReload();
}
