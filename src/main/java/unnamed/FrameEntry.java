package unnamed;

/** An offline frame: its drawable resource id. */
public class FrameEntry {
    int frameId;

    public FrameEntry(int frameId) {
        this.frameId = frameId;
    }

    public int getFrameId() {
        return frameId;
    }
}
