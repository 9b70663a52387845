package com.midarex.photosuiteditor;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import unnamed.c8;

/**
 * Only progressWeb is bound here; webView is looked up in onCreate.
 */
public class PrivacyPolicy_ViewBinding implements Unbinder {
    public PrivacyPolicy_ViewBinding(PrivacyPolicy target, View source) {
        target.progressWeb = c8.b(source, R.id.progressWeb, "field 'progressWeb'", ProgressBar.class);
    }
}
