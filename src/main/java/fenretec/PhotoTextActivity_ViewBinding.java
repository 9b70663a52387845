/*
 * Binds PhotoTextActivity's banner_container by looking up an optional LinearLayout by id in the
 * given root view. unbind clears the field and throws IllegalStateException if the bindings were
 * already cleared.
 */
package fenretec;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.midarex.photosuiteditor.R;

import butterknife.internal.Utils;

public class PhotoTextActivity_ViewBinding implements Unbinder {
    private PhotoTextActivity target;

    public PhotoTextActivity_ViewBinding(PhotoTextActivity photoTextActivity, View view) {
        this.target = photoTextActivity;
        photoTextActivity.banner_container = Utils.findOptionalViewAsType(view, R.id.banner_container, "field 'banner_container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PhotoTextActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.banner_container = null;
    }
}
