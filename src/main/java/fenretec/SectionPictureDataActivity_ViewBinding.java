package fenretec;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.midarex.photosuiteditor.R;

import unnamed.ViewFinder;

public class SectionPictureDataActivity_ViewBinding implements Unbinder {
    /**
     * Fills the three fields onCreate relies on. The layout must contain progress, imageView and
     * recycler_view with these exact types.
     */
    public SectionPictureDataActivity_ViewBinding(SectionPictureDataActivity target, View source) {
        target.progress = ViewFinder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.imageView = ViewFinder.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.recycler_view = ViewFinder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }
}
