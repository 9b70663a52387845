package fenretec.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.midarex.photosuiteditor.R;

import unnamed.ViewFinder;

/**
 * Assigns each view by id. The fields are package-private so this class can set them directly.
 */
public class DownloadFancyStyleText_ViewBinding implements Unbinder {
  public DownloadFancyStyleText_ViewBinding(DownloadFancyStyleText fancyTextDetailDialog,
      View view) {
    // Every lookup is required, so a layout without one of these ids fails at bind time. The
    // quoted text names the field in that error.
    fancyTextDetailDialog.cardDownload = ViewFinder.findRequiredViewAsType(view, R.id.cardDownload, "field 'cardDownload'", CardView.class);
    fancyTextDetailDialog.layoutProgress = ViewFinder.findRequiredViewAsType(view, R.id.layoutProgress, "field 'layoutProgress'", RelativeLayout.class);
    fancyTextDetailDialog.scene = ViewFinder.findRequiredViewAsType(view, R.id.scene, "field 'scene'", ImageView.class);
    fancyTextDetailDialog.txtSize = ViewFinder.findRequiredViewAsType(view, R.id.txtSize, "field 'txtSize'", TextView.class);
    fancyTextDetailDialog.splash_screen_progress_bar = ViewFinder.findRequiredViewAsType(view, R.id.splash_screen_progress_bar, "field 'splash_screen_progress_bar'", ProgressBar.class);
    fancyTextDetailDialog.txtTotalSize = ViewFinder.findRequiredViewAsType(view, R.id.txtTotalSize, "field 'txtTotalSize'", TextView.class);
  }
}
