package com.midarex.photosuiteditor;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import unnamed.b8;
import unnamed.c8;

/**
 * Created when ButterKnife.bind runs, so banner_container is null and btnSave is unwired until
 * then.
 */
public class OfflineVideoPlayActivity_ViewBinding implements Unbinder {
    public OfflineVideoPlayActivity_ViewBinding(final OfflineVideoPlayActivity target, View source) {
        target.banner_container = c8.b(source, R.id.banner_container, "field 'banner_container'", LinearLayout.class);
        View view;
        view = c8.a(source, R.id.btnSave, "method 'onSave'");
        ((View) view).setOnClickListener(new b8() {
            public void a(View p0) {
                target.onSave(p0);
            }
        });
    }
}
