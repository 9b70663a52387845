package unnamed;

/** Told by FrameAdapter which offline frame was tapped, by its position in the list. */
public interface PickRequestListener {
    void onPickRequested(int position);
}
