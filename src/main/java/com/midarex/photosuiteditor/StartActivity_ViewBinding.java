package com.midarex.photosuiteditor;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import unnamed.b8;
import unnamed.c8;

/**
 * Binds imgStart and routes three ids to the single onClick, which switches on the id. Any id
 * added here needs a matching case there, or it falls to default and does nothing.
 */
public class StartActivity_ViewBinding implements Unbinder {
    public StartActivity_ViewBinding(final StartActivity target, View source) {
        target.imgStart = c8.b(source, R.id.imgStart, "field 'imgStart'", ImageView.class);
        View view;
        view = c8.a(source, R.id.imgShare, "method 'onClick'");
        ((View) view).setOnClickListener(new b8() {
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        view = c8.a(source, R.id.imgMore, "method 'onClick'");
        ((View) view).setOnClickListener(new b8() {
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        view = c8.a(source, R.id.imgPrivacy, "method 'onClick'");
        ((View) view).setOnClickListener(new b8() {
            public void a(View p0) {
                target.onClick(p0);
            }
        });
    }
}
