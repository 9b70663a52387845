package fenretec;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.midarex.photosuiteditor.R;

import unnamed.DebouncingClickListener;
import unnamed.ViewFinder;

/**
 * Fills the activity's view fields and routes all four buttons to onClickBtn.
 */
public class SingleDPActivity_ViewBinding implements Unbinder {
    public SingleDPActivity_ViewBinding(SingleDPActivity target, View view) {
        target.banner_container = ViewFinder.findRequiredViewAsType(view, R.id.banner_container, "field 'banner_container'", LinearLayout.class);
        target.SocialContainer = ViewFinder.findRequiredViewAsType(view, R.id.SocialContainer, "field 'SocialContainer'", LinearLayout.class);
        target.txtCount = ViewFinder.findRequiredViewAsType(view, R.id.txtCount, "field 'txtCount'", TextView.class);
        // onClickBtn tells the buttons apart by view id. A button wired here needs a matching case
        // there, or its click is ignored.
        ViewFinder.findRequiredView(view, R.id.btnDPDownload, "method 'onClickBtn'").setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBtn(clickedView);
            }
        });
        ViewFinder.findRequiredView(view, R.id.btnDPWhatsapp, "method 'onClickBtn'").setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBtn(clickedView);
            }
        });
        ViewFinder.findRequiredView(view, R.id.btnSetDP, "method 'onClickBtn'").setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBtn(clickedView);
            }
        });
        ViewFinder.findRequiredView(view, R.id.btnShareDP, "method 'onClickBtn'").setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBtn(clickedView);
            }
        });
    }
}
