/*
 * Connects an image-editing screen to its inflated layout. The constructor looks up fourteen
 * container views and stores them in the activity's fields. It then attaches click handlers that
 * all forward to the activity's onCclick, and touch handlers that all forward to its onTouchView.
 * The activity's view fields are set only from the end of this constructor until unbind runs, and
 * a second unbind throws. Because one handler method serves many views, the activity must tell
 * them apart by the View argument it receives.
 */
package talvelin;

import android.view.MotionEvent;
import android.view.View;

import butterknife.Unbinder;

import com.midarex.photosuiteditor.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements Butter Knife's Unbinder, so the caller keeps this object and calls unbind when the
 * activity's views should be released.
 */
public class ImageEditingActivity_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can reach the activity; unbind sets it to null, which is how a repeated
     * unbind is detected.
     */
    private talvelin.ImageEditingActivity target;

    /**
     * Suppresses the lint check raised because the touch listeners below handle touches without
     * calling performClick.
     */
    @android.annotation.SuppressLint({"ClickableViewAccessibility"})
    public ImageEditingActivity_ViewBinding(talvelin.ImageEditingActivity target, android.view.View source) {
        this.target = target;
        // Reused for every listener lookup below; only its current value matters, since each
        // listener is attached right after its lookup.
        View view;

        // Each required lookup throws IllegalStateException, naming the field in its message, when
        // the id is absent from source or the view has another type. A layout missing any of these
        // ids therefore fails here rather than later with a null field.
        target.ll_shape_list = Utils.findRequiredViewAsType(source, R.id.ll_shape_list, "field 'll_shape_list'", android.widget.LinearLayout.class);
        // Cast to the project's own HorizontalListView, so the layout must declare that class for
        // this id.
        target.hlvShape = Utils.findRequiredViewAsType(source, R.id.hlvShape, "field 'hlvShape'", talvelin.view.HorizontalListView.class);
        target.llOpacity = Utils.findRequiredViewAsType(source, R.id.llOpacity, "field 'llOpacity'", android.widget.LinearLayout.class);
        target.operationLinear = Utils.findRequiredViewAsType(source, R.id.operationLinear, "field 'operationLinear'", android.widget.LinearLayout.class);
        target.operationContainer = Utils.findRequiredViewAsType(source, R.id.operationContainer, "field 'operationContainer'", android.widget.LinearLayout.class);
        target.stickerOperationListener = Utils.findRequiredViewAsType(source, R.id.stickerOperationListener, "field 'stickerOperationListener'", android.widget.LinearLayout.class);
        target.stickerSubOperationContainer = Utils.findRequiredViewAsType(source, R.id.stickerSubOperationContainer, "field 'stickerSubOperationContainer'", android.widget.LinearLayout.class);
        // Typed as CardView; a different widget under this id fails the type check in the lookup.
        target.cardTopView = Utils.findRequiredViewAsType(source, R.id.cardTopView, "field 'cardTopView'", androidx.cardview.widget.CardView.class);
        target.llStroke = Utils.findRequiredViewAsType(source, R.id.llStroke, "field 'llStroke'", android.widget.LinearLayout.class);
        target.llDStickerMove = Utils.findRequiredViewAsType(source, R.id.llDStickerMove, "field 'llDStickerMove'", android.widget.LinearLayout.class);
        target.llDOpacity = Utils.findRequiredViewAsType(source, R.id.llDOpacity, "field 'llDOpacity'", android.widget.LinearLayout.class);
        target.llShadow = Utils.findRequiredViewAsType(source, R.id.llShadow, "field 'llShadow'", android.widget.LinearLayout.class);
        target.llFontList = Utils.findRequiredViewAsType(source, R.id.llFontList, "field 'llFontList'", android.widget.LinearLayout.class);
        target.llStickerMove = Utils.findRequiredViewAsType(source, R.id.llStickerMove, "field 'llStickerMove'", android.widget.LinearLayout.class);
        // Click views are looked up untyped with findRequiredView because only setOnClickListener
        // is needed; the description string names the handler method, so an absent id reports
        // which binding failed.
        view = Utils.findRequiredView(source, R.id.lnrStatus, "method 'onCclick'");
        // DebouncingOnClickListener drops a click that arrives while an earlier click from any
        // such listener is still being handled in the same main-thread frame, so a rapid double
        // tap runs onCclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view itself so onCclick can branch on its id; every click
                // binding in this constructor goes through this same method.
                target.onCclick(v);
            }
        });
        // Each view gets its own listener instance, but all of them share Butter Knife's debounce
        // state, so taps on two different buttons in quick succession also collapse to one.
        view = Utils.findRequiredView(source, R.id.lnrDOpacity, "method 'onCclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnrDMoveSticker, "method 'onCclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnrMoveSticker, "method 'onCclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnrShadow, "method 'onCclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        // Color picker buttons share the onCclick path with the panel toggles, so the distinction
        // rests entirely on view ids inside the activity.
        view = Utils.findRequiredView(source, R.id.imgShadowColorPicker, "method 'onCclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgStrokeColorPicker, "method 'onCclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnrStroke, "method 'onCclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnrFontColor, "method 'onCclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnrAlign, "method 'onCclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnrOpacity, "method 'onCclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnrEditText, "method 'onCclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnrChangeFont, "method 'onCclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        // The close buttons from here to the last click binding also go to onCclick; what closing
        // does is decided by the activity, not by anything in this binder.
        view = Utils.findRequiredView(source, R.id.imgStickerMoveClose, "method 'onCclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgOpacityClose, "method 'onCclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgStrokeClose, "method 'onCclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgShadowClose, "method 'onCclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgFontClose, "method 'onCclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgStickerOpacityClose, "method 'onCclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgImageStickerMoveClose, "method 'onCclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        // Touch bindings start here. These views get raw MotionEvents instead of clicks, so the
        // activity sees press, move and release and can act for as long as a finger stays down.
        view = Utils.findRequiredView(source, R.id.imgDStickerMoveLeft, "method 'onTouchView'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The returned value is passed through unchanged; returning false for ACTION_DOWN
                // would stop Android from delivering the later move and release events of that
                // gesture to this view.
                return target.onTouchView(v, event);
            }
        });
        // Each arrow has its own listener object but the same target method, so behaviour per
        // arrow exists only inside onTouchView.
        view = Utils.findRequiredView(source, R.id.imgDStickerMoveRight, "method 'onTouchView'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchView(v, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgDStickerMoveUp, "method 'onTouchView'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchView(v, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgDStickerMoveDown, "method 'onTouchView'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchView(v, event);
            }
        });
        // Rotate buttons use the same touch path as the move arrows, so one onTouchView handles
        // both movement and rotation by view id.
        view = Utils.findRequiredView(source, R.id.imgDStickerRotateLeft, "method 'onTouchView'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchView(v, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgDStickerRotateRight, "method 'onTouchView'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchView(v, event);
            }
        });
        // A second set of move and rotate controls with their own ids, wired the same way as the
        // set above.
        view = Utils.findRequiredView(source, R.id.imgStickerMoveLeft, "method 'onTouchView'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchView(v, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgStickerMoveRight, "method 'onTouchView'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchView(v, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgStickerMoveUp, "method 'onTouchView'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchView(v, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgStickerMoveDown, "method 'onTouchView'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchView(v, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgStickerRotateLeft, "method 'onTouchView'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchView(v, event);
            }
        });
        // Last binding. If any lookup above threw, the remaining fields and listeners were never
        // set and the activity is left partly bound.
        view = Utils.findRequiredView(source, R.id.imgStickerRotateRight, "method 'onTouchView'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchView(v, event);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the fields can still be cleared after this.target is nulled.
        talvelin.ImageEditingActivity target = this.target;
        // A second call finds target null and throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later call hits the check above.
        this.target = null;
        // Only the fourteen field references are cleared; the listeners set in the constructor
        // stay attached to their views and still point at the activity.
        target.ll_shape_list = null;
        target.hlvShape = null;
        target.llOpacity = null;
        target.operationLinear = null;
        target.operationContainer = null;
        target.stickerOperationListener = null;
        target.stickerSubOperationContainer = null;
        target.cardTopView = null;
        target.llStroke = null;
        target.llDStickerMove = null;
        target.llDOpacity = null;
        target.llShadow = null;
        target.llFontList = null;
        target.llStickerMove = null;
    }
}
