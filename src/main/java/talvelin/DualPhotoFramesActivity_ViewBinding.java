/*
 * Connects DualPhotoFramesActivity to its inflated layout. The constructor looks up fourteen views
 * by resource id and stores them straight into the activity's fields. It then sends clicks on
 * twenty other views to the activity's single onCclick method, and touches on twelve move and
 * rotate views to its onTouchView method. Because every click and touch goes to one of those two
 * methods, the activity can tell the sources apart only by the View it is handed. unbind undoes
 * only the field assignments, leaves the listeners attached to their views, and may run once per
 * binding.
 */
package talvelin;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.midarex.photosuiteditor.R;

import talvelin.view.HorizontalListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DualPhotoFramesActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; the constructor sets it and unbind nulls it, which is how a
     * repeated unbind is detected.
     */
    private DualPhotoFramesActivity target;

    /**
     * Lint flags views that get an OnTouchListener without a performClick call, and the annotation
     * silences that warning for the twelve touch bindings below. Every lookup here is a required
     * one, so a layout that lacks any of these ids, or holds a view of another class under one,
     * makes construction throw.
     */
    @SuppressLint("ClickableViewAccessibility")
    public DualPhotoFramesActivity_ViewBinding(final DualPhotoFramesActivity dualPhotoFramesActivity, View view) {
        this.target = dualPhotoFramesActivity;
        // findRequiredViewAsType searches the given root for the id and casts the view to the
        // requested class; the quoted text only names the field in the exception message when the
        // view is absent.
        dualPhotoFramesActivity.ll_shape_list = Utils.findRequiredViewAsType(view, R.id.ll_shape_list, "field 'll_shape_list'", LinearLayout.class);
        // HorizontalListView is a custom widget, so the layout must declare that exact class under
        // this id or the cast fails.
        dualPhotoFramesActivity.hlvShape = Utils.findRequiredViewAsType(view, R.id.hlvShape, "field 'hlvShape'", HorizontalListView.class);
        dualPhotoFramesActivity.llOpacity = Utils.findRequiredViewAsType(view, R.id.llOpacity, "field 'llOpacity'", LinearLayout.class);
        dualPhotoFramesActivity.operationLinear = Utils.findRequiredViewAsType(view, R.id.operationLinear, "field 'operationLinear'", LinearLayout.class);
        dualPhotoFramesActivity.operationContainer = Utils.findRequiredViewAsType(view, R.id.operationContainer, "field 'operationContainer'", LinearLayout.class);
        dualPhotoFramesActivity.stickerOperationListener = Utils.findRequiredViewAsType(view, R.id.stickerOperationListener, "field 'stickerOperationListener'", LinearLayout.class);
        dualPhotoFramesActivity.stickerSubOperationContainer = Utils.findRequiredViewAsType(view, R.id.stickerSubOperationContainer, "field 'stickerSubOperationContainer'", LinearLayout.class);
        // cardTopView is the only field bound as a CardView, so the layout must use that class for
        // this id.
        dualPhotoFramesActivity.cardTopView = Utils.findRequiredViewAsType(view, R.id.cardTopView, "field 'cardTopView'", CardView.class);
        dualPhotoFramesActivity.llStroke = Utils.findRequiredViewAsType(view, R.id.llStroke, "field 'llStroke'", LinearLayout.class);
        dualPhotoFramesActivity.llDStickerMove = Utils.findRequiredViewAsType(view, R.id.llDStickerMove, "field 'llDStickerMove'", LinearLayout.class);
        dualPhotoFramesActivity.llDOpacity = Utils.findRequiredViewAsType(view, R.id.llDOpacity, "field 'llDOpacity'", LinearLayout.class);
        dualPhotoFramesActivity.llShadow = Utils.findRequiredViewAsType(view, R.id.llShadow, "field 'llShadow'", LinearLayout.class);
        dualPhotoFramesActivity.llFontList = Utils.findRequiredViewAsType(view, R.id.llFontList, "field 'llFontList'", LinearLayout.class);
        dualPhotoFramesActivity.llStickerMove = Utils.findRequiredViewAsType(view, R.id.llStickerMove, "field 'llStickerMove'", LinearLayout.class);
        // Click-only views are looked up with the untyped findRequiredView because the listener
        // needs only a View. The view is not kept in any field, so the activity can reach it later
        // only through the argument of onCclick.
        View lnrStatus = Utils.findRequiredView(view, R.id.lnrStatus, "method 'onCclick'");
        // DebouncingOnClickListener drops a second click that arrives before the first one has
        // been handled, so a quick double tap on this row reaches onCclick once.
        lnrStatus.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The clicked view, not the root, is forwarded, and it is the only thing that
                // tells this source apart from the other nineteen click sources.
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        View lnrDOpacity = Utils.findRequiredView(view, R.id.lnrDOpacity, "method 'onCclick'");
        lnrDOpacity.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        View lnrDMoveSticker = Utils.findRequiredView(view, R.id.lnrDMoveSticker, "method 'onCclick'");
        lnrDMoveSticker.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        View lnrMoveSticker = Utils.findRequiredView(view, R.id.lnrMoveSticker, "method 'onCclick'");
        lnrMoveSticker.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        View lnrShadow = Utils.findRequiredView(view, R.id.lnrShadow, "method 'onCclick'");
        lnrShadow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        // The two colour-picker images use the same handler as the rows, so a click here reaches
        // onCclick exactly like a row click, with only the view to tell them apart.
        View imgShadowColorPicker = Utils.findRequiredView(view, R.id.imgShadowColorPicker, "method 'onCclick'");
        imgShadowColorPicker.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        View imgStrokeColorPicker = Utils.findRequiredView(view, R.id.imgStrokeColorPicker, "method 'onCclick'");
        imgStrokeColorPicker.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        View lnrStroke = Utils.findRequiredView(view, R.id.lnrStroke, "method 'onCclick'");
        lnrStroke.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        View lnrFontColor = Utils.findRequiredView(view, R.id.lnrFontColor, "method 'onCclick'");
        lnrFontColor.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        View lnrAlign = Utils.findRequiredView(view, R.id.lnrAlign, "method 'onCclick'");
        lnrAlign.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        View lnrOpacity = Utils.findRequiredView(view, R.id.lnrOpacity, "method 'onCclick'");
        lnrOpacity.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        View lnrEditText = Utils.findRequiredView(view, R.id.lnrEditText, "method 'onCclick'");
        lnrEditText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        View lnrChangeFont = Utils.findRequiredView(view, R.id.lnrChangeFont, "method 'onCclick'");
        lnrChangeFont.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        // Seven close images follow, each wired the same way. Adding another close button means
        // adding another block of this shape and handling its id in onCclick.
        View imgStickerMoveClose = Utils.findRequiredView(view, R.id.imgStickerMoveClose, "method 'onCclick'");
        imgStickerMoveClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        View imgOpacityClose = Utils.findRequiredView(view, R.id.imgOpacityClose, "method 'onCclick'");
        imgOpacityClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        View imgStrokeClose = Utils.findRequiredView(view, R.id.imgStrokeClose, "method 'onCclick'");
        imgStrokeClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        View imgShadowClose = Utils.findRequiredView(view, R.id.imgShadowClose, "method 'onCclick'");
        imgShadowClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        View imgFontClose = Utils.findRequiredView(view, R.id.imgFontClose, "method 'onCclick'");
        imgFontClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        View imgStickerOpacityClose = Utils.findRequiredView(view, R.id.imgStickerOpacityClose, "method 'onCclick'");
        imgStickerOpacityClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        View imgImageStickerMoveClose = Utils.findRequiredView(view, R.id.imgImageStickerMoveClose, "method 'onCclick'");
        imgImageStickerMoveClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        // The move and rotate views use plain OnTouchListeners with no debouncing. Every
        // MotionEvent of a press, including down, move and up, reaches onTouchView, so the
        // activity sees the whole press rather than one completed click.
        View imgDStickerMoveLeft = Utils.findRequiredView(view, R.id.imgDStickerMoveLeft, "method 'onTouchView'");
        imgDStickerMoveLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The boolean from onTouchView is returned unchanged: true consumes the event,
                // while false passes it on to the view's own onTouchEvent.
                return dualPhotoFramesActivity.onTouchView(view, motionEvent);
            }
        });
        View imgDStickerMoveRight = Utils.findRequiredView(view, R.id.imgDStickerMoveRight, "method 'onTouchView'");
        imgDStickerMoveRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return dualPhotoFramesActivity.onTouchView(view, motionEvent);
            }
        });
        View imgDStickerMoveUp = Utils.findRequiredView(view, R.id.imgDStickerMoveUp, "method 'onTouchView'");
        imgDStickerMoveUp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return dualPhotoFramesActivity.onTouchView(view, motionEvent);
            }
        });
        View imgDStickerMoveDown = Utils.findRequiredView(view, R.id.imgDStickerMoveDown, "method 'onTouchView'");
        imgDStickerMoveDown.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return dualPhotoFramesActivity.onTouchView(view, motionEvent);
            }
        });
        // The rotate views share onTouchView with the move arrows, so only the view argument tells
        // the handler which action was pressed.
        View imgDStickerRotateLeft = Utils.findRequiredView(view, R.id.imgDStickerRotateLeft, "method 'onTouchView'");
        imgDStickerRotateLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return dualPhotoFramesActivity.onTouchView(view, motionEvent);
            }
        });
        View imgDStickerRotateRight = Utils.findRequiredView(view, R.id.imgDStickerRotateRight, "method 'onTouchView'");
        imgDStickerRotateRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return dualPhotoFramesActivity.onTouchView(view, motionEvent);
            }
        });
        // A second set of six move and rotate views, without the D prefix, repeats the wiring
        // above and lands in the same onTouchView.
        View imgStickerMoveLeft = Utils.findRequiredView(view, R.id.imgStickerMoveLeft, "method 'onTouchView'");
        imgStickerMoveLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return dualPhotoFramesActivity.onTouchView(view, motionEvent);
            }
        });
        View imgStickerMoveRight = Utils.findRequiredView(view, R.id.imgStickerMoveRight, "method 'onTouchView'");
        imgStickerMoveRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return dualPhotoFramesActivity.onTouchView(view, motionEvent);
            }
        });
        View imgStickerMoveUp = Utils.findRequiredView(view, R.id.imgStickerMoveUp, "method 'onTouchView'");
        imgStickerMoveUp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return dualPhotoFramesActivity.onTouchView(view, motionEvent);
            }
        });
        View imgStickerMoveDown = Utils.findRequiredView(view, R.id.imgStickerMoveDown, "method 'onTouchView'");
        imgStickerMoveDown.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return dualPhotoFramesActivity.onTouchView(view, motionEvent);
            }
        });
        View imgStickerRotateLeft = Utils.findRequiredView(view, R.id.imgStickerRotateLeft, "method 'onTouchView'");
        imgStickerRotateLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return dualPhotoFramesActivity.onTouchView(view, motionEvent);
            }
        });
        View imgStickerRotateRight = Utils.findRequiredView(view, R.id.imgStickerRotateRight, "method 'onTouchView'");
        imgStickerRotateRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return dualPhotoFramesActivity.onTouchView(view, motionEvent);
            }
        });
    }

    /**
     * Nulls the fourteen fields assigned in the constructor so the activity no longer holds those
     * views; the click and touch listeners stay on their views.
     */
    @Override
    public void unbind() {
        // The field is copied into a local so it can be nulled first while the local is still used
        // to clear the activity's fields.
        DualPhotoFramesActivity target = this.target;
        // A binding can be unbound only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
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
