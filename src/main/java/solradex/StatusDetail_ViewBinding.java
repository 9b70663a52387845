package solradex;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.midarex.photosuiteditor.R;

import unnamed.ViewFinder;

/**
 * Fills the two fields that onCreate reads after ButterKnife.bind: banner_container for the banner
 * ad and txtLike for the like label.
 */
public class StatusDetail_ViewBinding implements Unbinder {
  public StatusDetail_ViewBinding(StatusDetail target, View view) {

      target.banner_container = ViewFinder.findRequiredViewAsType(view,R.id.banner_container,"field 'banner_container'", LinearLayout.class);
      target.txtLike = ViewFinder.findRequiredViewAsType(view,R.id.txtLike, "field 'txtLike'", TextView.class);
  }

}
