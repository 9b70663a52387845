/*
 * Connects ImageSaveFinalActivity to its layout: ButterKnife.bind(this) looks up this class by the
 * "_ViewBinding" name suffix, and it fills the ad container, progress bar and grid fields by id.
 * It also routes taps on the saved-image button to showImage. unbind clears those fields and may
 * be called only once.
 */
package fenretec;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.facebook.ads.NativeAdLayout;
import com.midarex.photosuiteditor.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ImageSaveFinalActivity_ViewBinding implements Unbinder {
    private ImageSaveFinalActivity target;

    public ImageSaveFinalActivity_ViewBinding(ImageSaveFinalActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with an error naming the field if the id is missing or the
        // view has another type.
        target.nativeAdContainer = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'nativeAdContainer'", NativeAdLayout.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvAds, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnViewSavedImage, "method 'showImage'");
        // Taps on the saved-image button reach showImage through DebouncingOnClickListener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showImage(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is nulled, so a second unbind call
        // finds null and throws instead of clearing twice.
        ImageSaveFinalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.nativeAdContainer = null;
        target.progress = null;
        target.mRecyclerView = null;
    }
}
