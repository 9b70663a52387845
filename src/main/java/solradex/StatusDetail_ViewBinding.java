/*
 * ButterKnife binder for StatusDetail: it fills two of its fields from the inflated layout when
 * constructed and clears them on unbind.
 */
package solradex;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.midarex.photosuiteditor.R;

import butterknife.internal.Utils;

public class StatusDetail_ViewBinding implements Unbinder {
  private StatusDetail target;

  public StatusDetail_ViewBinding(StatusDetail target, View view) {
    this.target = target;

      // findRequiredViewAsType throws if the id is missing or the view has another type, and the
      // field name appears in the message.
      target.banner_container = Utils.findRequiredViewAsType(view,R.id.banner_container,"field 'banner_container'", LinearLayout.class);
      target.txtLike = Utils.findRequiredViewAsType(view,R.id.txtLike, "field 'txtLike'", TextView.class);
  }

  @Override
  public void unbind() {
    StatusDetail target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.banner_container = null;
    target.txtLike = null;
  }
}
