/*
 * Fills the picture fragment's view fields by looking up each required id in its inflated layout
 * when ButterKnife.bind runs, and unbind sets them back to null.
 */
package fenretec.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.midarex.photosuiteditor.R;

import butterknife.internal.Utils;

public class OnlinePictureDataFragments_ViewBinding implements Unbinder {
  private OnlinePictureDataFragments target;

  /**
   * Called from ButterKnife.bind in onCreateView; findRequiredViewAsType throws if an id is
   * missing from the layout or its view has another type, so the layout must contain all five ids.
   */
  public OnlinePictureDataFragments_ViewBinding(OnlinePictureDataFragments onlineStickersFragment,
      View view) {
    this.target = onlineStickersFragment;
    onlineStickersFragment.recycler_view = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    onlineStickersFragment.progress = Utils.findRequiredViewAsType(view, R.id.progress, "field 'progress'", ProgressBar.class);
    onlineStickersFragment.txtMsg = Utils.findRequiredViewAsType(view, R.id.txtMsg, "field 'txtMsg'", TextView.class);
    onlineStickersFragment.imageView = Utils.findRequiredViewAsType(view, R.id.imageView, "field 'imageView'", ImageView.class);
    onlineStickersFragment.noFrameAvailable = Utils.findRequiredViewAsType(view, R.id.noFrameAvailable, "field 'noFrameAvailable'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    OnlinePictureDataFragments target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recycler_view = null;
    target.progress = null;
    target.txtMsg = null;
    target.imageView = null;
    target.noFrameAvailable = null;
  }
}
