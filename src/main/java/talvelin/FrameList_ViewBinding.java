package talvelin;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.midarex.photosuiteditor.R;

import unnamed.ViewFinder;

public class FrameList_ViewBinding implements Unbinder {
    /**
     * Only rvFrames is bound; onCreate uses it right after ButterKnife.bind.
     */
    public FrameList_ViewBinding(FrameList frameList, View view) {
        frameList.rvFrames = ViewFinder.findRequiredViewAsType(view, R.id.rvFrames, "field 'rvFrames'", RecyclerView.class);
    }
}
