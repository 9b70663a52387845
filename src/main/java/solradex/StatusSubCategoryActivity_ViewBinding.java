/*
 * Fills StatusSubCategoryActivity's view fields, including the banner container, by looking up ids
 * in the given root view. Each lookup is optional, so an id missing from the layout leaves its
 * field null instead of throwing. unbind does nothing.
 */
package solradex;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.midarex.photosuiteditor.R;

import butterknife.internal.Utils;

public class StatusSubCategoryActivity_ViewBinding implements Unbinder {
    /**
     * Built by ButterKnife.bind(this) in onCreate with the window's decor view as source;
     * recyclerView is found separately in onCreate.
     */
    public StatusSubCategoryActivity_ViewBinding(StatusSubCategoryActivity target, View source) {
        target.progress = Utils.findOptionalViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.noFrameAvailable = Utils.findOptionalViewAsType(source, R.id.noFrameAvailable, "field 'noFrameAvailable'", ConstraintLayout.class);
        target.banner_container = Utils.findOptionalViewAsType(source, R.id.banner_container, "field 'banner_container'", LinearLayout.class);
        target.txtMsg = Utils.findOptionalViewAsType(source, R.id.txtMsg, "field 'txtMsg'", TextView.class);
        target.imageView = Utils.findOptionalViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    }

    public void unbind() {
    }
}
