/*
 * Binds FrameList's rvFrames by id during ButterKnife.bind and throws if that view is absent or
 * not a RecyclerView. unbind clears the field and throws if called a second time.
 */
package talvelin;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.midarex.photosuiteditor.R;

import butterknife.internal.Utils;

public class FrameList_ViewBinding implements Unbinder {
    private FrameList target;

    public FrameList_ViewBinding(FrameList frameList, View view) {
        this.target = frameList;
        frameList.rvFrames = Utils.findRequiredViewAsType(view, R.id.rvFrames, "field 'rvFrames'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FrameList target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rvFrames = null;
    }
}
