/*
 * Connects OfflineVideoPlayActivity to its layout: it stores the banner_container view in the
 * activity's field and makes the btnSave view call onSave, while DebouncingOnClickListener drops
 * rapid repeat taps. unbind clears the field and may run only once; a second call throws
 * IllegalStateException.
 */
package com.midarex.photosuiteditor;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OfflineVideoPlayActivity_ViewBinding implements Unbinder {
    private OfflineVideoPlayActivity target;

    public OfflineVideoPlayActivity_ViewBinding(final OfflineVideoPlayActivity target, View source) {
        this.target = target;
        target.banner_container = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'banner_container'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnSave, "method 'onSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onSave(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OfflineVideoPlayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.banner_container = null;
    }
}
