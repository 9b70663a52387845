/*
 * Binds six views of the portrait frame screen into that activity's fields: a blur seek bar, a
 * background image, three background action images and the background-change container. A missing
 * id or a mismatched type makes the constructor throw IllegalStateException from the lookup,
 * leaving later fields unset. unbind releases the activity and nulls the same six fields. Because
 * target doubles as the bound flag, a second unbind throws.
 */
package talvelin;

import butterknife.Unbinder;

import com.midarex.photosuiteditor.R;

import butterknife.internal.Utils;

public class PortraitPhotoFrameActivity_ViewBinding implements Unbinder {
    private talvelin.PortraitPhotoFrameActivity target;

    public PortraitPhotoFrameActivity_ViewBinding(talvelin.PortraitPhotoFrameActivity target, android.view.View source) {
        this.target = target;
        // A SeekBar is required here; any other widget under seek_blur fails the lookup.
        target.seek_blur = Utils.findRequiredViewAsType(source, R.id.seek_blur, "field 'seek_blur'", android.widget.SeekBar.class);
        target.iv_img_background = Utils.findRequiredViewAsType(source, R.id.iv_img_background, "field 'iv_img_background'", android.widget.ImageView.class);
        target.iv_change_back = Utils.findRequiredViewAsType(source, R.id.iv_change_back, "field 'iv_change_back'", android.widget.ImageView.class);
        target.iv_erase_back = Utils.findRequiredViewAsType(source, R.id.iv_erase_back, "field 'iv_erase_back'", android.widget.ImageView.class);
        target.iv_choose_back = Utils.findRequiredViewAsType(source, R.id.iv_choose_back, "field 'iv_choose_back'", android.widget.ImageView.class);
        target.ll_background_change = Utils.findRequiredViewAsType(source, R.id.ll_background_change, "field 'll_background_change'", android.widget.LinearLayout.class);
    }

    @Override
    public void unbind() {
        talvelin.PortraitPhotoFrameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.seek_blur = null;
        target.iv_img_background = null;
        target.iv_change_back = null;
        target.iv_erase_back = null;
        target.iv_choose_back = null;
        target.ll_background_change = null;
    }
}
