package unnamed;

/**
 * What a status row asks its screen to do: share the text (1 WhatsApp, 2 Instagram, 4 Facebook,
 * any other value the system chooser) or show a short message.
 */
public interface StatusActionListener {
    void onShare(int fromApp, StatusItem item);

    void showMessage(String msg);
}
