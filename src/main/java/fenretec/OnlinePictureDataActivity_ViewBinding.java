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

import unnamed.ViewFinder;

/**
 * Binds the views used by showCategories and fetchCategories. A required view missing from the
 * layout fails at bind time. The toolbar, drawer and nav menu are looked up in onCreate instead.
 */
public class OnlinePictureDataActivity_ViewBinding implements Unbinder {
    public OnlinePictureDataActivity_ViewBinding(OnlinePictureDataActivity target, View source) {
        target.catViewPager = ViewFinder.findRequiredViewAs(source, R.id.catViewPager, "field 'catViewPager'", ViewPager.class);
        target.tabLayout = ViewFinder.findRequiredViewAs(source, R.id.tabLayout, "field 'tabLayout'", SmartTabLayout.class);
        target.progress = ViewFinder.findRequiredViewAs(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.noFrameAvailable = ViewFinder.findRequiredViewAs(source, R.id.noFrameAvailable, "field 'noFrameAvailable'", ConstraintLayout.class);
        target.txtMsg = ViewFinder.findRequiredViewAs(source, R.id.txtMsg, "field 'txtMsg'", TextView.class);
        target.imageView = ViewFinder.findRequiredViewAs(source, R.id.imageView, "field 'imageView'", ImageView.class);
    }

}
