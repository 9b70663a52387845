package unnamed;

/**
 * Told by FrameAdapter which online frame was picked: the local file of the downloaded frame image
 * and the frame type of the list (3 = dual frame).
 */
public interface FrameSelectListener {
    void onFrameSelected(String framePath, int isDualFrame);
}
