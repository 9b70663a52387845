/*
 * Connects AddTextActivity's layout to its fields and its language click handler. The constructor
 * looks up each required view in source, writes root and the caret images straight into the
 * target's fields, and gives each language button its own listener. unbind undoes the field
 * assignments it lists.
 */
package fenretec;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.midarex.photosuiteditor.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Run by ButterKnife.bind in AddTextActivity.onCreate. This is the only place that assigns root
 * and the six caret fields, so showCaret and selectKeyboard depend on it having run first. Each
 * language button is routed through DebouncingOnClickListener to onClickLanguage, which picks the
 * language by the clicked view's id.
 */
public class AddTextActivity_ViewBinding implements Unbinder {
    private AddTextActivity target;

    public AddTextActivity_ViewBinding(final AddTextActivity target, View source) {
        this.target = target;
        // Each required lookup fails, with the quoted description, if the id is missing or the
        // view is of another type. A layout change can therefore break binding during onCreate.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.caretEnglish = Utils.findRequiredViewAsType(source, R.id.caretEnglish, "field 'caretEnglish'", ImageView.class);
        target.caretHindi = Utils.findRequiredViewAsType(source, R.id.caretHindi, "field 'caretHindi'", ImageView.class);
        target.caretBangla = Utils.findRequiredViewAsType(source, R.id.caretBangla, "field 'caretBangla'", ImageView.class);
        target.caretTamil = Utils.findRequiredViewAsType(source, R.id.caretTamil, "field 'caretTamil'", ImageView.class);
        target.caretGujarati = Utils.findRequiredViewAsType(source, R.id.caretGujarati, "field 'caretGujarati'", ImageView.class);
        target.caretPunjabi=Utils.findRequiredViewAsType(source,R.id.caretPunjabi,"field 'caretPunjabi'",ImageView.class);
        View view;
        // One local variable is reused for each button, because the button itself is only needed
        // while its listener is attached.
        view = Utils.findRequiredView(source, R.id.lngEnglish, "method 'onClickLanguage'");
        // The debouncing listener passes the clicked view on, so onClickLanguage can pick the
        // language by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLanguage(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lngHindi, "method 'onClickLanguage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLanguage(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lngBangla, "method 'onClickLanguage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLanguage(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lngTamil, "method 'onClickLanguage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLanguage(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lngGujarati, "method 'onClickLanguage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLanguage(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lngPunjabi, "method 'onClickLanguage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLanguage(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddTextActivity target = this.target;
        // A second unbind throws. The target reference is cleared before the fields, so later
        // calls fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.root = null;
        target.caretEnglish = null;
        target.caretHindi = null;
        target.caretBangla = null;
        target.caretTamil = null;
        target.caretGujarati = null;
    }
}
