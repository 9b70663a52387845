package fenretec;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.facebook.ads.NativeAdLayout;
import com.midarex.photosuiteditor.R;

import unnamed.DebouncedClickListener;
import unnamed.ViewFinder;

/**
 * Binds the views that ImageSaveFinalActivity reads in initViews. A required view missing from the
 * layout fails at bind time.
 */
public class ImageSaveFinalActivity_ViewBinding implements Unbinder {
    public ImageSaveFinalActivity_ViewBinding(ImageSaveFinalActivity target, View source) {
        target.nativeAdContainer = ViewFinder.findRequiredViewAs(source, R.id.native_ad_container, "field 'nativeAdContainer'", NativeAdLayout.class);
        target.progress = ViewFinder.findRequiredViewAs(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.mRecyclerView = ViewFinder.findRequiredViewAs(source, R.id.rvAds, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = ViewFinder.findRequiredView(source, R.id.btnViewSavedImage, "method 'showImage'");
        // Taps on the saved-image button reach showImage through DebouncedClickListener.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void doClick(View v) {
                target.showImage(v);
            }
        });
    }
}
