/*
 * Connects FenreTecActivity to its layout by finding views under the given root, storing them in
 * the activity's fields and attaching listeners that forward to the activity. The constructor does
 * all the work at once, so the layout holding these ids must already be in place. Every lookup is
 * required and throws if an id is missing or has the wrong type. Some views are stored as fields
 * and also get a listener, some only get a listener, and others are only stored. unbind later
 * clears the stored fields and marks the binding as spent.
 */
package fenretec;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.midarex.photosuiteditor.R;

import talvelin.view.HorizontalListView;

import stickerviewlib.StickerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires FenreTecActivity's fields and listeners to views in its layout. Every click goes to the
 * single onCclick and every touch goes to onTouchView. Those methods can tell controls apart only
 * by the View passed in, so a control added here also needs handling there.
 */
public class FenreTecActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills; set in the constructor and nulled by unbind.
     */
    private FenreTecActivity target;

    /**
     * Lint warns when a view gets an OnTouchListener without a matching performClick call; this
     * annotation silences that warning for the touch bindings further down.
     */
    @SuppressLint("ClickableViewAccessibility")
    public FenreTecActivity_ViewBinding(final FenreTecActivity target, View source) {
        // The target parameter is final because the anonymous listeners capture it. They call that
        // captured reference, not this.target, so they keep forwarding even after unbind has
        // nulled the field.
        this.target = target;
        // One local is reused for every lookup. It is only needed between finding a view and
        // attaching its listener, and no listener reads it, since each one receives the clicked or
        // touched view as v.
        View view;
        // findRequiredView returns the plain View so the same object can be cast into the field on
        // the next line and also given a listener. The description string only appears in the
        // exception message when the id is not found, so editing it changes no behavior.
        view = Utils.findRequiredView(source, R.id.imgBackground, "field 'imgBackground' and method 'onCclick'");
        // castView checks that the found view really is an ImageView and throws with the field
        // description if not. A layout change to another view type therefore fails here at bind
        // time rather than later inside the activity.
        target.imgBackground = Utils.castView(view, R.id.imgBackground, "field 'imgBackground'", ImageView.class);
        // Clicks use DebouncingOnClickListener, while the touch blocks further down use
        // View.OnTouchListener directly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener keeps one enabled flag shared by all its instances. A
            // click clears the flag and posts a task that sets it again, so a second click
            // arriving before that task runs never reaches doClick, whether it lands on this
            // control or on any other debounced control here.
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        // Fields bound with findRequiredViewAsType get no listener. The lookup and the cast happen
        // in one call and throw the same way if the id is missing or the type differs.
        target.stickerView = Utils.findRequiredViewAsType(source, R.id.sticker_view, "field 'stickerView'", StickerView.class);
        target.quoteView = Utils.findRequiredViewAsType(source, R.id.quoteView, "field 'quoteView'", CardView.class);
        target.hlvShape = Utils.findRequiredViewAsType(source, R.id.hlvShape, "field 'hlvShape'", HorizontalListView.class);
        target.ll_effect_list = Utils.findRequiredViewAsType(source, R.id.ll_effect_list, "field 'll_effect_list'", LinearLayout.class);
        // lnrShapeMask follows the same pattern as imgBackground: it is stored as a LinearLayout
        // field and also forwarded to onCclick.
        view = Utils.findRequiredView(source, R.id.lnrShapeMask, "field 'lnrShapeMask' and method 'onCclick'");
        target.lnrShapeMask = Utils.castView(view, R.id.lnrShapeMask, "field 'lnrShapeMask'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        // grid_Sticker, like hlvShape, is cast to talvelin.view.HorizontalListView, so the layout
        // must use that class or a subclass for these ids or the bind throws.
        target.grid_Sticker = Utils.findRequiredViewAsType(source, R.id.grid_Sticker, "field 'grid_Sticker'", HorizontalListView.class);
        target.ll_grid_sticker = Utils.findRequiredViewAsType(source, R.id.ll_grid_sticker, "field 'll_grid_sticker'", LinearLayout.class);
        target.ll_grid_backgrounds = Utils.findRequiredViewAsType(source, R.id.ll_grid_backgrounds, "field 'll_grid_backgrounds'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.lntFancyText, "field 'lntFancyText' and method 'onCclick'");
        target.lntFancyText = Utils.castView(view, R.id.lntFancyText, "field 'lntFancyText'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lntTextSticker, "field 'lntTextSticker' and method 'onCclick'");
        target.lntTextSticker = Utils.castView(view, R.id.lntTextSticker, "field 'lntTextSticker'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        target.ll_grid_fancy_font_styles = Utils.findRequiredViewAsType(source, R.id.ll_grid_fancy_font_styles, "field 'll_grid_fancy_font_styles'", LinearLayout.class);
        // Only the reference is stored for rvFancyStyle; no layout manager or adapter is set here,
        // so any list setup it needs happens outside this binding.
        target.rvFancyStyle = Utils.findRequiredViewAsType(source, R.id.rvFancyStyle, "field 'rvFancyStyle'", RecyclerView.class);
        target.ll_png_background = Utils.findRequiredViewAsType(source, R.id.ll_png_background, "field 'll_png_background'", LinearLayout.class);
        target.llShadow = Utils.findRequiredViewAsType(source, R.id.llShadow, "field 'llShadow'", LinearLayout.class);
        target.hscrollPhoto = Utils.findRequiredViewAsType(source, R.id.hscrollPhoto, "field 'hscrollPhoto'", HorizontalScrollView.class);
        // cardTopView and quoteView are cast to the androidx CardView, so a CardView from any
        // other package in the layout fails the cast.
        target.cardTopView = Utils.findRequiredViewAsType(source, R.id.cardTopView, "field 'cardTopView'", CardView.class);
        target.txtNoPNG = Utils.findRequiredViewAsType(source, R.id.txtNoPNG, "field 'txtNoPNG'", TextView.class);
        target.operationLinear = Utils.findRequiredViewAsType(source, R.id.operationLinear, "field 'operationLinear'", LinearLayout.class);
        // The ll and llD panel fields are only stored, with no listener. Whatever shows or hides
        // them acts through these fields after binding.
        target.llFontList = Utils.findRequiredViewAsType(source, R.id.llFontList, "field 'llFontList'", LinearLayout.class);
        target.llStickerMove = Utils.findRequiredViewAsType(source, R.id.llStickerMove, "field 'llStickerMove'", LinearLayout.class);
        target.llOpacity = Utils.findRequiredViewAsType(source, R.id.llOpacity, "field 'llOpacity'", LinearLayout.class);
        target.llStroke = Utils.findRequiredViewAsType(source, R.id.llStroke, "field 'llStroke'", LinearLayout.class);
        target.llDStickerMove = Utils.findRequiredViewAsType(source, R.id.llDStickerMove, "field 'llDStickerMove'", LinearLayout.class);
        target.llDOpacity = Utils.findRequiredViewAsType(source, R.id.llDOpacity, "field 'llDOpacity'", LinearLayout.class);
        target.operationContainer = Utils.findRequiredViewAsType(source, R.id.operationContainer, "field 'operationContainer'", LinearLayout.class);
        target.stickerSubOperationContainer = Utils.findRequiredViewAsType(source, R.id.stickerSubOperationContainer, "field 'stickerSubOperationContainer'", LinearLayout.class);
        target.effectContainer = Utils.findRequiredViewAsType(source, R.id.effectContainer, "field 'effectContainer'", LinearLayout.class);
        target.txtDnldFont = Utils.findRequiredViewAsType(source, R.id.txtDnldFont, "field 'txtDnldFont'", TextView.class);
        target.stickerOperationListener = Utils.findRequiredViewAsType(source, R.id.stickerOperationListener, "field 'stickerOperationListener'", LinearLayout.class);
        // From here on, click views are looked up only to attach the listener. They have no field
        // in the activity, so unbind has nothing to clear for them, and the activity sees them
        // only as the View passed to onCclick.
        view = Utils.findRequiredView(source, R.id.lnrPngShape, "method 'onCclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        // Each remaining click binding repeats the same two steps, and none depends on another.
        // Still, a missing id anywhere aborts the constructor at that point and leaves the fields
        // assigned before it already set.
        view = Utils.findRequiredView(source, R.id.imgFontClose, "method 'onCclick'");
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
        view = Utils.findRequiredView(source, R.id.imgStrokeClose, "method 'onCclick'");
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
        view = Utils.findRequiredView(source, R.id.imgStickerMoveClose, "method 'onCclick'");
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
        view = Utils.findRequiredView(source, R.id.imgStickerOpacityClose, "method 'onCclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnrStatus, "method 'onCclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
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
        view = Utils.findRequiredView(source, R.id.lnrCustomSticker, "method 'onCclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnrColorFilter, "method 'onCclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgBgBackgroundColor, "method 'onCclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        // Ids such as imgBgOpenStickerSotre keep the spelling used in the layout. Because R.id
        // constants come from the layout, renaming an id there without changing it here stops this
        // file from compiling.
        view = Utils.findRequiredView(source, R.id.imgBgOpenStickerSotre, "method 'onCclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgBgChooseFromGallery, "method 'onCclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgChooseFromGallery, "method 'onCclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgOpenStickerSotre, "method 'onCclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnrAddOwnSticker, "method 'onCclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnrSetColor, "method 'onCclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnrDownload, "method 'onCclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnrSetBG, "method 'onCclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnrSaveQuote, "method 'onCclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnrLike, "method 'onCclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnrStickers, "method 'onCclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lntSelectQuote, "method 'onCclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCclick(v);
            }
        });
        // Touch bindings start here. onTouchView's return value goes straight back to Android:
        // true consumes the event, while false on ACTION_DOWN means this view gets no further MOVE
        // or UP events for that gesture. Any handling that waits for ACTION_UP therefore needs
        // true on the down event.
        view = Utils.findRequiredView(source, R.id.imgDStickerMoveLeft, "method 'onTouchView'");
        // Unlike the click listeners, these are not debounced, so every MotionEvent of a gesture
        // reaches onTouchView, including each repeated MOVE.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchView(v, event);
            }
        });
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
        // imgDStickerRotateLeft and imgDStickerRotateRight share onTouchView with the
        // imgDStickerMove ids, so onTouchView can only tell them apart by the id of v.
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
        // The imgSticker ids without the D form a second set wired identically. Both sets route to
        // the one onTouchView, so a change there affects both.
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
        view = Utils.findRequiredView(source, R.id.imgStickerRotateRight, "method 'onTouchView'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchView(v, event);
            }
        });
        // The scale ids for both sets come after the rest, apart from their own sets, so updating
        // one set means checking the end of the constructor too.
        view = Utils.findRequiredView(source, R.id.imgStickerScaleUp, "method 'onTouchView'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchView(v, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgStickerScaleDown, "method 'onTouchView'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchView(v, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgDStickerScaleUp, "method 'onTouchView'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchView(v, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgDStickerScaleDown, "method 'onTouchView'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchView(v, event);
            }
        });
    }

    /**
     * Clears every field the constructor assigned, so the activity no longer holds those views.
     * Views bound only for a listener have no field and are not touched, and the listeners
     * themselves stay attached to their views.
     */
    @Override
    public void unbind() {
        FenreTecActivity target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields, so the check above trips on any later call.
        this.target = null;
        // Fields are cleared in the order they were assigned in the constructor. A field added
        // there needs a matching line here, or the activity keeps a reference to its view after
        // unbind.
        target.imgBackground = null;
        target.stickerView = null;
        target.quoteView = null;
        target.hlvShape = null;
        target.ll_effect_list = null;
        target.lnrShapeMask = null;
        target.grid_Sticker = null;
        target.ll_grid_sticker = null;
        target.ll_grid_backgrounds = null;
        target.lntFancyText = null;
        target.lntTextSticker = null;
        target.ll_grid_fancy_font_styles = null;
        target.rvFancyStyle = null;
        target.ll_png_background = null;
        target.llShadow = null;
        target.hscrollPhoto = null;
        target.cardTopView = null;
        target.txtNoPNG = null;
        target.operationLinear = null;
        target.llFontList = null;
        target.llStickerMove = null;
        target.llOpacity = null;
        target.llStroke = null;
        target.llDStickerMove = null;
        target.llDOpacity = null;
        target.operationContainer = null;
        target.stickerSubOperationContainer = null;
        target.effectContainer = null;
        target.txtDnldFont = null;
        target.stickerOperationListener = null;
    }
}
