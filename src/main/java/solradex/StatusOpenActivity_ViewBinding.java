/*
 * Fills StatusOpenActivity's view fields by looking up ids in the given root view. Each lookup is
 * optional, so an id missing from the layout leaves its field null instead of throwing. unbind
 * does nothing, so the fields keep their views after unbinding.
 */
package solradex;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.midarex.photosuiteditor.R;

import butterknife.internal.Utils;

public class StatusOpenActivity_ViewBinding implements Unbinder {
    /**
     * ButterKnife.bind(this) in the activity's onCreate builds this class, passing the window's
     * decor view as source. recyclerView is not bound here; onCreate finds it itself.
     */
    public StatusOpenActivity_ViewBinding(StatusOpenActivity target, View source) {
        target.progress = Utils.findOptionalViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.mainFrm = Utils.findOptionalViewAsType(source, R.id.mainFrm, "field 'mainFrm'", RelativeLayout.class);
        target.txtMsg = Utils.findOptionalViewAsType(source, R.id.txtMsg, "field 'txtMsg'", TextView.class);
        target.imageView = Utils.findOptionalViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.noFrameAvailable = Utils.findOptionalViewAsType(source, R.id.noFrameAvailable, "field 'noFrameAvailable'", ConstraintLayout.class);
    }

    public void unbind() {
    }
}
