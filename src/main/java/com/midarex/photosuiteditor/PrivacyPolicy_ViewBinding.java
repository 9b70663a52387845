/*
 * Fills PrivacyPolicy.progressWeb from the layout and fails at bind time if that view is missing.
 * unbind clears the field again and throws IllegalStateException if called a second time.
 */
package com.midarex.photosuiteditor;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class PrivacyPolicy_ViewBinding implements Unbinder {
    private PrivacyPolicy target;

    public PrivacyPolicy_ViewBinding(PrivacyPolicy target, View source) {
        this.target = target;
        target.progressWeb = Utils.findRequiredViewAsType(source, R.id.progressWeb, "field 'progressWeb'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        PrivacyPolicy target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.progressWeb = null;
    }
}
