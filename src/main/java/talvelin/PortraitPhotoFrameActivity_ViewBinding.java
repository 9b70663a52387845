package talvelin;

import butterknife.Unbinder;

import com.midarex.photosuiteditor.R;

import unnamed.ViewFinder;

/**
 * Assigns PortraitPhotoFrameActivity's blur slider, its background image views and the background
 * change panel. It only fills fields and attaches no listeners.
 */
public class PortraitPhotoFrameActivity_ViewBinding implements Unbinder {
    public PortraitPhotoFrameActivity_ViewBinding(talvelin.PortraitPhotoFrameActivity target, android.view.View source) {
        target.seek_blur = ViewFinder.findRequiredViewAsType(source, R.id.seek_blur, "field 'seek_blur'", android.widget.SeekBar.class);
        target.iv_img_background = ViewFinder.findRequiredViewAsType(source, R.id.iv_img_background, "field 'iv_img_background'", android.widget.ImageView.class);
        target.iv_change_back = ViewFinder.findRequiredViewAsType(source, R.id.iv_change_back, "field 'iv_change_back'", android.widget.ImageView.class);
        target.iv_erase_back = ViewFinder.findRequiredViewAsType(source, R.id.iv_erase_back, "field 'iv_erase_back'", android.widget.ImageView.class);
        target.iv_choose_back = ViewFinder.findRequiredViewAsType(source, R.id.iv_choose_back, "field 'iv_choose_back'", android.widget.ImageView.class);
        target.ll_background_change = ViewFinder.findRequiredViewAsType(source, R.id.ll_background_change, "field 'll_background_change'", android.widget.LinearLayout.class);
    }

}
