package fenretec;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.midarex.photosuiteditor.R;

import unnamed.ViewFinder;

public class PhotoTextActivity_ViewBinding implements Unbinder {
    /**
     * Assigns banner_container from the inflated layout during ButterKnife.bind.
     */
    public PhotoTextActivity_ViewBinding(PhotoTextActivity photoTextActivity, View view) {
        photoTextActivity.banner_container = ViewFinder.findViewAsType(view, R.id.banner_container, "field 'banner_container'", LinearLayout.class);
    }
}
