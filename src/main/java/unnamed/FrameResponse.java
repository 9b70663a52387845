package unnamed;

import java.util.ArrayList;

/**
 * A list of frame categories (FrameItem) or of frames (Frame): the callers re-serialize the
 * list and parse it into the element type they asked for.
 */
public class FrameResponse {
    ArrayList<Object> frames;

    @SuppressWarnings("unchecked")
    public <T> ArrayList<T> getFrames() {
        return (ArrayList<T>) (ArrayList<?>) frames;
    }
}
