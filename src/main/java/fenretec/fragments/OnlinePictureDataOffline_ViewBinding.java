/*
 * Binds the seven view fields of OnlinePictureDataOffline from the inflated layout and clears them
 * again. The constructor looks up each id in the source view and fails with the field name in its
 * message if a view is missing or has another type. unbind sets the same fields to null and throws
 * if it is called a second time.
 */
package fenretec.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.midarex.photosuiteditor.R;

import butterknife.internal.Utils;

public class OnlinePictureDataOffline_ViewBinding implements Unbinder {
  private OnlinePictureDataOffline target;

  public OnlinePictureDataOffline_ViewBinding(OnlinePictureDataOffline target, View source) {
    this.target = target;
    // ButterKnife.bind in onCreateView creates this binding, so these fields are set before
    // onCreateView uses them.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txtMsg, "field 'txtMsg'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.noFrameAvailable = Utils.findRequiredViewAsType(source, R.id.noFrameAvailable, "field 'noFrameAvailable'", ConstraintLayout.class);
    target.btnStartDownload = Utils.findRequiredViewAsType(source, R.id.btnStartDownload, "field 'btnStartDownload'", Button.class);
    target.txtLoadingMsg = Utils.findRequiredViewAsType(source, R.id.txtLoadingMsg, "field 'txtLoadingMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    OnlinePictureDataOffline target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw instead of running again.
    this.target = null;
    target.recycler_view = null;
    target.progress = null;
    target.txtMsg = null;
    target.imageView = null;
    target.noFrameAvailable = null;
    target.btnStartDownload = null;
    target.txtLoadingMsg = null;
  }
}
