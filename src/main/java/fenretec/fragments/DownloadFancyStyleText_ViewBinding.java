/*
 * Looks up each of the sheet's required views by id in the inflated layout and assigns it to the
 * matching field when ButterKnife.bind runs; unbind clears those fields again.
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

public class DownloadFancyStyleText_ViewBinding implements Unbinder {
  private DownloadFancyStyleText target;

  /**
   * Runs inside ButterKnife.bind in onCreateView; findRequiredViewAsType throws if an id is absent
   * from the layout or its view has another type, so a layout missing one of these ids fails at
   * bind time.
   */
  public DownloadFancyStyleText_ViewBinding(DownloadFancyStyleText fancyTextDetailDialog,
      View view) {
    this.target = fancyTextDetailDialog;
    fancyTextDetailDialog.cardDownload = Utils.findRequiredViewAsType(view, R.id.cardDownload, "field 'cardDownload'", CardView.class);
    fancyTextDetailDialog.layoutProgress = Utils.findRequiredViewAsType(view, R.id.layoutProgress, "field 'layoutProgress'", RelativeLayout.class);
    fancyTextDetailDialog.scene = Utils.findRequiredViewAsType(view, R.id.scene, "field 'scene'", ImageView.class);
    fancyTextDetailDialog.txtSize = Utils.findRequiredViewAsType(view, R.id.txtSize, "field 'txtSize'", TextView.class);
    fancyTextDetailDialog.splash_screen_progress_bar = Utils.findRequiredViewAsType(view, R.id.splash_screen_progress_bar, "field 'splash_screen_progress_bar'", ProgressBar.class);
    fancyTextDetailDialog.txtTotalSize = Utils.findRequiredViewAsType(view, R.id.txtTotalSize, "field 'txtTotalSize'", TextView.class);
  }

  @Override
  public void unbind() {
    DownloadFancyStyleText target = this.target;
    // Clearing target first lets unbind run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // After this the sheet's view fields are null, so later code that touches them would throw a
    // NullPointerException.
    target.cardDownload = null;
    target.layoutProgress = null;
    target.scene = null;
    target.txtSize = null;
    target.splash_screen_progress_bar = null;
    target.txtTotalSize = null;
  }
}
