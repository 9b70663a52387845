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

import unnamed.ViewFinder;

public class OnlinePictureDataOffline_ViewBinding implements Unbinder {
  public OnlinePictureDataOffline_ViewBinding(OnlinePictureDataOffline target, View source) {
    target.recycler_view = ViewFinder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.progress = ViewFinder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.txtMsg = ViewFinder.findRequiredViewAsType(source, R.id.txtMsg, "field 'txtMsg'", TextView.class);
    target.imageView = ViewFinder.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.noFrameAvailable = ViewFinder.findRequiredViewAsType(source, R.id.noFrameAvailable, "field 'noFrameAvailable'", ConstraintLayout.class);
    target.btnStartDownload = ViewFinder.findRequiredViewAsType(source, R.id.btnStartDownload, "field 'btnStartDownload'", Button.class);
    target.txtLoadingMsg = ViewFinder.findRequiredViewAsType(source, R.id.txtLoadingMsg, "field 'txtLoadingMsg'", TextView.class);
  }
}
