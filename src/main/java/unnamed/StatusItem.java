package unnamed;

/** One status text from the web service (or the favourites). */
public class StatusItem implements StatusPost {
    int id;
    String text;

    public StatusItem() {
    }

    public StatusItem(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }
}
