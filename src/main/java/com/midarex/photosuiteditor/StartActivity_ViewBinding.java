/*
 * Assigns StartActivity.imgStart from the layout and routes taps on the share, more-apps and
 * privacy views to the single onClick method, which tells them apart by view id. Each click
 * listener drops rapid repeat taps. unbind clears imgStart only, leaves the click listeners
 * attached, and throws IllegalStateException if called twice.
 */
package com.midarex.photosuiteditor;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StartActivity_ViewBinding implements Unbinder {
    private StartActivity target;

    public StartActivity_ViewBinding(final StartActivity target, View source) {
        this.target = target;
        // Fails at bind time if the id is absent or the view has another type, so a layout
        // mismatch shows up as soon as the screen opens.
        target.imgStart = Utils.findRequiredViewAsType(source, R.id.imgStart, "field 'imgStart'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.imgShare, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgMore, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgPrivacy, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StartActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.imgStart = null;
    }
}
