/*
 * Connects OnlinePictureDataActivity to its layout: ButterKnife.bind(this) locates this class by
 * its "_ViewBinding" suffix. It fills the pager, tab strip, progress bar, empty-state panel,
 * message text and icon by id, with no click handlers. The drawer and its menu list are looked up
 * separately in onCreate. unbind clears those fields and may run only once.
 */
package fenretec;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.midarex.photosuiteditor.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import butterknife.internal.Utils;

public class OnlinePictureDataActivity_ViewBinding implements Unbinder {
    private OnlinePictureDataActivity target;

    public OnlinePictureDataActivity_ViewBinding(OnlinePictureDataActivity target, View source) {
        this.target = target;
        // Each lookup fails with an error naming the field if the id is absent or the view has
        // another type, so the activity never continues with a null required view.
        target.catViewPager = Utils.findRequiredViewAsType(source, R.id.catViewPager, "field 'catViewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SmartTabLayout.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.noFrameAvailable = Utils.findRequiredViewAsType(source, R.id.noFrameAvailable, "field 'noFrameAvailable'", ConstraintLayout.class);
        target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txtMsg, "field 'txtMsg'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Taking a local copy before nulling the field means a repeated unbind finds null and
        // throws instead of clearing again.
        OnlinePictureDataActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.catViewPager = null;
        target.tabLayout = null;
        target.progress = null;
        target.noFrameAvailable = null;
        target.txtMsg = null;
        target.imageView = null;
    }
}
