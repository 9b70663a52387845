package talvelin;

import butterknife.Unbinder;

import com.midarex.photosuiteditor.R;

import unnamed.ViewFinder;

/**
 * Binds progress and banner_container. Both are used in onCreate and in the fetch callbacks, so
 * this binding must run first.
 */
public class OnlineFrameListActivity_ViewBinding implements Unbinder {
    public OnlineFrameListActivity_ViewBinding(talvelin.OnlineFrameListActivity target, android.view.View source) {
        target.progress = ViewFinder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", android.widget.ProgressBar.class);
        target.banner_container = ViewFinder.findRequiredViewAsType(source, R.id.banner_container, "field 'banner_container'", android.widget.LinearLayout.class);
    }

}
