/*
 * ButterKnife binding that assigns ActivityFrameSticker's five view fields from the inflated
 * layout, looking each one up by id.
 */
package fenretec;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.midarex.photosuiteditor.R;

import butterknife.internal.Utils;

public class ActivityFrameSticker_ViewBinding implements Unbinder {
  /**
   * Each lookup throws if its id is missing or its view has another type, so the layout must
   * contain all five views with matching types.
   */
  public ActivityFrameSticker_ViewBinding(ActivityFrameSticker target, View source) {
    target.maskFrame = Utils.findRequiredViewAsType(source, R.id.maskFrame, "field 'maskFrame'", MaskableFrameLayout.class);
    target.aboveFrame = Utils.findRequiredViewAsType(source, R.id.aboveFrame, "field 'aboveFrame'", ImageView.class);
    target.maskImagePlaceHolder = Utils.findRequiredViewAsType(source, R.id.maskImagePlaceHolder, "field 'maskImagePlaceHolder'", ImageView.class);
    target.framelay = Utils.findRequiredViewAsType(source, R.id.framelay, "field 'framelay'", FrameLayout.class);
    target.banner_container = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'banner_container'", LinearLayout.class);
  }

  /**
   * Does nothing, so the activity's view fields stay set after unbinding.
   */
  @Override
  public void unbind() {
  }
}
