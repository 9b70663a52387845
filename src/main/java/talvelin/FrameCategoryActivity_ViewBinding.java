/*
 * Binds FrameCategoryActivity's progress bar, empty-state layout and banner container by id during
 * ButterKnife.bind, and throws if any of them is absent or of another class. unbind nulls those
 * three fields.
 */
package talvelin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.midarex.photosuiteditor.R;

import butterknife.internal.Utils;

public class FrameCategoryActivity_ViewBinding implements Unbinder {
    private FrameCategoryActivity target;

    public FrameCategoryActivity_ViewBinding(FrameCategoryActivity frameCategoryActivity, View view) {
        this.target = frameCategoryActivity;
        frameCategoryActivity.progress = Utils.findRequiredViewAsType(view, R.id.progress, "field 'progress'", ProgressBar.class);
        frameCategoryActivity.noFrameAvailable = Utils.findRequiredViewAsType(view, R.id.noFrameAvailable, "field 'noFrameAvailable'", ConstraintLayout.class);
        frameCategoryActivity.banner_container = Utils.findRequiredViewAsType(view, R.id.banner_container, "field 'banner_container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FrameCategoryActivity target = this.target;
        // A second unbind finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.progress = null;
        target.noFrameAvailable = null;
        target.banner_container = null;
    }
}
