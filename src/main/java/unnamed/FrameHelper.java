package unnamed;

import android.content.Context;

import com.midarex.photosuiteditor.R;

import java.util.ArrayList;

/**
 * The offline "Photo Suit" frames shipped with the app. Constructing it fills the given list at
 * once with one FrameEntry per frame drawable, in display order.
 */
public class FrameHelper {

    public static final int[] FRAMES = {R.drawable.tv_frame_1, R.drawable.tv_frame_2, R.drawable.tv_frame_3,
            R.drawable.tv_frame_4, R.drawable.tv_frame_5, R.drawable.tv_frame_6};

    public FrameHelper(Context context, ArrayList<FrameEntry> frames) {
        for (int frame : FRAMES) {
            frames.add(new FrameEntry(frame));
        }
    }
}
