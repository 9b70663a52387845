/*
 * Fills the six view fields of a DPDownloadFragments with views found by id in its inflated
 * layout.
 */
package fenretec.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.midarex.photosuiteditor.R;

import butterknife.internal.Utils;

/**
 * Constructed by ButterKnife.bind with the fragment and its root view; all the fields are filled
 * at once in the constructor.
 */
public class DPDownloadFragments_ViewBinding implements Unbinder {
    /**
     * findRequiredViewAsType throws if an id is absent from the layout or its view is not of the
     * given class; the quoted field name goes into that error message.
     */
    public DPDownloadFragments_ViewBinding(DPDownloadFragments dPDownloadFragments, View view) {
        dPDownloadFragments.cardDownload = Utils.findRequiredViewAsType(view, R.id.cardDownload, "field 'cardDownload'", CardView.class);
        dPDownloadFragments.layoutProgress = Utils.findRequiredViewAsType(view, R.id.layoutProgress, "field 'layoutProgress'", RelativeLayout.class);
        dPDownloadFragments.scene = Utils.findRequiredViewAsType(view, R.id.scene, "field 'scene'", ImageView.class);
        dPDownloadFragments.txtSize = Utils.findRequiredViewAsType(view, R.id.txtSize, "field 'txtSize'", TextView.class);
        dPDownloadFragments.splash_screen_progress_bar = Utils.findRequiredViewAsType(view, R.id.splash_screen_progress_bar, "field 'splash_screen_progress_bar'", ProgressBar.class);
        dPDownloadFragments.txtTotalSize = Utils.findRequiredViewAsType(view, R.id.txtTotalSize, "field 'txtTotalSize'", TextView.class);
    }

    @Override
    public void unbind() {
        // Bound views are left in place.
    }
}
