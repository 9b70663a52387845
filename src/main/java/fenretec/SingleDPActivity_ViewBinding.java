/*
 * Binds SingleDPActivity's views and clicks the way ButterKnife-generated code does: the
 * constructor finds three required views by id and stores them in the activity's fields, then
 * gives each of four buttons a debouncing listener that forwards to onClickBtn. unbind clears
 * those fields and the stored activity, and can succeed once.
 */
package fenretec;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.midarex.photosuiteditor.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SingleDPActivity_ViewBinding implements Unbinder {
    private SingleDPActivity target;

    public SingleDPActivity_ViewBinding(SingleDPActivity target, View view) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // absent or the view has another type, so each id must exist in the bound view tree.
        target.banner_container = Utils.findRequiredViewAsType(view, R.id.banner_container, "field 'banner_container'", LinearLayout.class);
        target.SocialContainer = Utils.findRequiredViewAsType(view, R.id.SocialContainer, "field 'SocialContainer'", LinearLayout.class);
        target.txtCount = Utils.findRequiredViewAsType(view, R.id.txtCount, "field 'txtCount'", TextView.class);
        // DebouncingOnClickListener ignores clicks that arrive before the current one has been
        // handled, so a quick double tap runs onClickBtn once.
        Utils.findRequiredView(view, R.id.btnDPDownload, "method 'onClickBtn'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBtn(clickedView);
            }
        });
        Utils.findRequiredView(view, R.id.btnDPWhatsapp, "method 'onClickBtn'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBtn(clickedView);
            }
        });
        Utils.findRequiredView(view, R.id.btnSetDP, "method 'onClickBtn'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBtn(clickedView);
            }
        });
        Utils.findRequiredView(view, R.id.btnShareDP, "method 'onClickBtn'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBtn(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SingleDPActivity target = this.target;
        // target is nulled below, so a second unbind call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.banner_container = null;
        target.SocialContainer = null;
        target.txtCount = null;
    }
}
