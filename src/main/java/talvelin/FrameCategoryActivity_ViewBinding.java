package talvelin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.midarex.photosuiteditor.R;

import unnamed.ViewFinder;

public class FrameCategoryActivity_ViewBinding implements Unbinder {
    /**
     * Filled by ButterKnife.bind in onCreate. These fields are unset before that call, so nothing
     * may use them earlier.
     */
    public FrameCategoryActivity_ViewBinding(FrameCategoryActivity frameCategoryActivity, View view) {
        frameCategoryActivity.progress = ViewFinder.findRequiredViewAsType(view, R.id.progress, "field 'progress'", ProgressBar.class);
        frameCategoryActivity.noFrameAvailable = ViewFinder.findRequiredViewAsType(view, R.id.noFrameAvailable, "field 'noFrameAvailable'", ConstraintLayout.class);
        frameCategoryActivity.banner_container = ViewFinder.findRequiredViewAsType(view, R.id.banner_container, "field 'banner_container'", LinearLayout.class);
    }
}
