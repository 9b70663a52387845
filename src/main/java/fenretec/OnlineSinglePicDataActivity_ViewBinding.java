package fenretec;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.midarex.photosuiteditor.R;

import unnamed.ViewFinder;

/**
 * Fills the five view fields the activity uses. They stay null until ButterKnife.bind runs this,
 * so binding must happen before any loading code touches them.
 */
public class OnlineSinglePicDataActivity_ViewBinding implements Unbinder {
    public OnlineSinglePicDataActivity_ViewBinding(OnlineSinglePicDataActivity onlineSinglePicDataActivity, View view) {
        onlineSinglePicDataActivity.recycler_view = ViewFinder.findRequiredViewAsType(view,  R.id.recycler_view,  "field 'recycler_view'",  RecyclerView.class);
        onlineSinglePicDataActivity.progress = ViewFinder.findRequiredViewAsType(view,  R.id.progress,  "field 'progress'",  ProgressBar.class);
        onlineSinglePicDataActivity.txtMsg = ViewFinder.findRequiredViewAsType(view,  R.id.txtMsg,  "field 'txtMsg'",  TextView.class);
        onlineSinglePicDataActivity.imageView = ViewFinder.findRequiredViewAsType(view,  R.id.imageView,  "field 'imageView'",  ImageView.class);
        onlineSinglePicDataActivity.noFrameAvailable = ViewFinder.findRequiredViewAsType(view,  R.id.noFrameAvailable,  "field 'noFrameAvailable'",  ConstraintLayout.class);
    }
}
