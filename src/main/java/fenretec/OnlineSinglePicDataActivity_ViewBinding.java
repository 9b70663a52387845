/*
 * Assigns the five view fields of OnlineSinglePicDataActivity from the given root view and sets
 * them back to null on unbind. Each lookup is required and typed, so a missing id or a view of the
 * wrong class makes construction fail.
 */
package fenretec;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.midarex.photosuiteditor.R;

import butterknife.internal.Utils;

public class OnlineSinglePicDataActivity_ViewBinding implements Unbinder {
    private OnlineSinglePicDataActivity target;

    public OnlineSinglePicDataActivity_ViewBinding(OnlineSinglePicDataActivity onlineSinglePicDataActivity, View view) {
        this.target = onlineSinglePicDataActivity;
        onlineSinglePicDataActivity.recycler_view = Utils.findRequiredViewAsType(view,  R.id.recycler_view,  "field 'recycler_view'",  RecyclerView.class);
        onlineSinglePicDataActivity.progress = Utils.findRequiredViewAsType(view,  R.id.progress,  "field 'progress'",  ProgressBar.class);
        onlineSinglePicDataActivity.txtMsg = Utils.findRequiredViewAsType(view,  R.id.txtMsg,  "field 'txtMsg'",  TextView.class);
        onlineSinglePicDataActivity.imageView = Utils.findRequiredViewAsType(view,  R.id.imageView,  "field 'imageView'",  ImageView.class);
        onlineSinglePicDataActivity.noFrameAvailable = Utils.findRequiredViewAsType(view,  R.id.noFrameAvailable,  "field 'noFrameAvailable'",  ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        OnlineSinglePicDataActivity target = this.target;
        // The first call sets target to null, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so a repeated call is caught by the check above.
        this.target = null;
        target.recycler_view = null;
        target.progress = null;
        target.txtMsg = null;
        target.imageView = null;
        target.noFrameAvailable = null;
    }
}
