/*
 * Binds the progress spinner and the banner container of the frame list screen to that activity's
 * fields. Each lookup throws if the layout lacks the id or holds another view type, and unbind
 * clears both fields and throws if it is called twice.
 */
package talvelin;

import butterknife.Unbinder;

import com.midarex.photosuiteditor.R;

import butterknife.internal.Utils;

public class OnlineFrameListActivity_ViewBinding implements Unbinder {
    private talvelin.OnlineFrameListActivity target;

    public OnlineFrameListActivity_ViewBinding(talvelin.OnlineFrameListActivity target, android.view.View source) {
        this.target = target;
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", android.widget.ProgressBar.class);
        target.banner_container = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'banner_container'", android.widget.LinearLayout.class);
    }

    @Override
    public void unbind() {
        talvelin.OnlineFrameListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.progress = null;
        target.banner_container = null;
    }
}
