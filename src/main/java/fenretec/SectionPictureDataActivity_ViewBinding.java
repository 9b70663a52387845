/*
 * Fills SectionPictureDataActivity's progress, imageView and recycler_view fields from the given
 * root view, throwing if any id is missing or has the wrong type, and clears them again on unbind.
 */
package fenretec;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.midarex.photosuiteditor.R;

import butterknife.internal.Utils;

public class SectionPictureDataActivity_ViewBinding implements Unbinder {
    private SectionPictureDataActivity target;

    public SectionPictureDataActivity_ViewBinding(SectionPictureDataActivity target, View source) {
        this.target = target;
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SectionPictureDataActivity target = this.target;
        // A second unbind throws because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // All three fields set in the constructor are nulled, so the activity must not use them
        // after unbind.
        target.progress = null;
        target.imageView = null;
        target.recycler_view = null;
    }
}
