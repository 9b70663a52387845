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

import fenretec.view.HorizontalListView;

import stickerviewlib.StickerView;

import unnamed.ViewClickListener;
import unnamed.ViewFinder;

/**
 * Wires FenreTecActivity's fields and listeners to views in its layout. Every click goes to the
 * single onCclick and every touch goes to onTouchView. Those methods can tell controls apart only
 * by the View passed in, so a control added here also needs handling there.
 */
public class FenreTecActivity_ViewBinding implements Unbinder {
    /**
     * The touch listeners below are set on views without any performClick call, which is what the
     * ClickableViewAccessibility lint flags. The annotation silences that check for this
     * constructor only.
     */
    @SuppressLint("ClickableViewAccessibility")
    public FenreTecActivity_ViewBinding(final FenreTecActivity target, View source) {
        // One local is reused for every view that gets a listener. Each block assigns it before
        // use, so nothing carries over from the block before.
        View view;
        // Views that need both a field and a click handler are found first as a plain View and
        // then typed for the field. The listener is set on that same found instance.
        view = ViewFinder.findView(source, R.id.imgBackground, "field 'imgBackground' and method 'onCclick'");
        target.imgBackground = ViewFinder.findViewAsType(view, R.id.imgBackground, "field 'imgBackground'", ImageView.class);
        // Clicks use ViewClickListener, while the touch blocks further down use
        // View.OnTouchListener directly.
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        // Field-only views are looked up with a concrete class. That class must stay assignable to
        // the field's declared type, and the layout element must be of that class.
        target.stickerView = ViewFinder.findRequiredViewAsType(source, R.id.sticker_view, "field 'stickerView'", StickerView.class);
        target.quoteView = ViewFinder.findRequiredViewAsType(source, R.id.quoteView, "field 'quoteView'", CardView.class);
        // hlvShape and grid_Sticker are the app's own HorizontalListView, so the layout must
        // declare that class rather than a stock list widget.
        target.hlvShape = ViewFinder.findRequiredViewAsType(source, R.id.hlvShape, "field 'hlvShape'", HorizontalListView.class);
        target.ll_effect_list = ViewFinder.findRequiredViewAsType(source, R.id.ll_effect_list, "field 'll_effect_list'", LinearLayout.class);
        // lnrShapeMask, like imgBackground, lntFancyText and lntTextSticker, is both kept as a
        // field and routed to onCclick.
        view = ViewFinder.findView(source, R.id.lnrShapeMask, "field 'lnrShapeMask' and method 'onCclick'");
        target.lnrShapeMask = ViewFinder.findViewAsType(view, R.id.lnrShapeMask, "field 'lnrShapeMask'", LinearLayout.class);
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        target.grid_Sticker = ViewFinder.findRequiredViewAsType(source, R.id.grid_Sticker, "field 'grid_Sticker'", HorizontalListView.class);
        target.ll_grid_sticker = ViewFinder.findRequiredViewAsType(source, R.id.ll_grid_sticker, "field 'll_grid_sticker'", LinearLayout.class);
        target.ll_grid_backgrounds = ViewFinder.findRequiredViewAsType(source, R.id.ll_grid_backgrounds, "field 'll_grid_backgrounds'", LinearLayout.class);
        view = ViewFinder.findView(source, R.id.lntFancyText, "field 'lntFancyText' and method 'onCclick'");
        target.lntFancyText = ViewFinder.findViewAsType(view, R.id.lntFancyText, "field 'lntFancyText'", LinearLayout.class);
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        view = ViewFinder.findView(source, R.id.lntTextSticker, "field 'lntTextSticker' and method 'onCclick'");
        target.lntTextSticker = ViewFinder.findViewAsType(view, R.id.lntTextSticker, "field 'lntTextSticker'", LinearLayout.class);
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        // rvFancyStyle is the only RecyclerView bound here. The other list-like fields are
        // HorizontalListView or plain containers.
        target.ll_grid_fancy_font_styles = ViewFinder.findRequiredViewAsType(source, R.id.ll_grid_fancy_font_styles, "field 'll_grid_fancy_font_styles'", LinearLayout.class);
        target.rvFancyStyle = ViewFinder.findRequiredViewAsType(source, R.id.rvFancyStyle, "field 'rvFancyStyle'", RecyclerView.class);
        target.ll_png_background = ViewFinder.findRequiredViewAsType(source, R.id.ll_png_background, "field 'll_png_background'", LinearLayout.class);
        target.llShadow = ViewFinder.findRequiredViewAsType(source, R.id.llShadow, "field 'llShadow'", LinearLayout.class);
        target.hscrollPhoto = ViewFinder.findRequiredViewAsType(source, R.id.hscrollPhoto, "field 'hscrollPhoto'", HorizontalScrollView.class);
        target.cardTopView = ViewFinder.findRequiredViewAsType(source, R.id.cardTopView, "field 'cardTopView'", CardView.class);
        target.txtNoPNG = ViewFinder.findRequiredViewAsType(source, R.id.txtNoPNG, "field 'txtNoPNG'", TextView.class);
        target.operationLinear = ViewFinder.findRequiredViewAsType(source, R.id.operationLinear, "field 'operationLinear'", LinearLayout.class);
        target.llFontList = ViewFinder.findRequiredViewAsType(source, R.id.llFontList, "field 'llFontList'", LinearLayout.class);
        target.llStickerMove = ViewFinder.findRequiredViewAsType(source, R.id.llStickerMove, "field 'llStickerMove'", LinearLayout.class);
        target.llOpacity = ViewFinder.findRequiredViewAsType(source, R.id.llOpacity, "field 'llOpacity'", LinearLayout.class);
        target.llStroke = ViewFinder.findRequiredViewAsType(source, R.id.llStroke, "field 'llStroke'", LinearLayout.class);
        target.llDStickerMove = ViewFinder.findRequiredViewAsType(source, R.id.llDStickerMove, "field 'llDStickerMove'", LinearLayout.class);
        target.llDOpacity = ViewFinder.findRequiredViewAsType(source, R.id.llDOpacity, "field 'llDOpacity'", LinearLayout.class);
        target.operationContainer = ViewFinder.findRequiredViewAsType(source, R.id.operationContainer, "field 'operationContainer'", LinearLayout.class);
        target.stickerSubOperationContainer = ViewFinder.findRequiredViewAsType(source, R.id.stickerSubOperationContainer, "field 'stickerSubOperationContainer'", LinearLayout.class);
        target.effectContainer = ViewFinder.findRequiredViewAsType(source, R.id.effectContainer, "field 'effectContainer'", LinearLayout.class);
        target.txtDnldFont = ViewFinder.findRequiredViewAsType(source, R.id.txtDnldFont, "field 'txtDnldFont'", TextView.class);
        target.stickerOperationListener = ViewFinder.findRequiredViewAsType(source, R.id.stickerOperationListener, "field 'stickerOperationListener'", LinearLayout.class);
        // From here on, views get a handler only and no field keeps them. The activity can reach
        // them only through the View handed to onCclick. Removing one of these ids from the layout
        // means removing its block too, since the R.id reference would no longer compile.
        view = ViewFinder.findView(source, R.id.lnrPngShape, "method 'onCclick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        // The ...Close views share onCclick with every other control in this class. Which one
        // fired is known only from the view passed in.
        view = ViewFinder.findView(source, R.id.imgFontClose, "method 'onCclick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        view = ViewFinder.findView(source, R.id.imgShadowClose, "method 'onCclick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        view = ViewFinder.findView(source, R.id.imgStrokeClose, "method 'onCclick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        view = ViewFinder.findView(source, R.id.imgOpacityClose, "method 'onCclick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        view = ViewFinder.findView(source, R.id.imgStickerMoveClose, "method 'onCclick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        view = ViewFinder.findView(source, R.id.imgImageStickerMoveClose, "method 'onCclick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        view = ViewFinder.findView(source, R.id.imgStickerOpacityClose, "method 'onCclick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        // The order of these registrations has no effect on dispatch, since each view holds its
        // own listener instance.
        view = ViewFinder.findView(source, R.id.lnrStatus, "method 'onCclick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        view = ViewFinder.findView(source, R.id.lnrDOpacity, "method 'onCclick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        view = ViewFinder.findView(source, R.id.lnrDMoveSticker, "method 'onCclick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        view = ViewFinder.findView(source, R.id.lnrMoveSticker, "method 'onCclick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        view = ViewFinder.findView(source, R.id.lnrShadow, "method 'onCclick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        // Shadow and stroke each have their own color picker view, and both feed the same handler.
        view = ViewFinder.findView(source, R.id.imgShadowColorPicker, "method 'onCclick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        view = ViewFinder.findView(source, R.id.imgStrokeColorPicker, "method 'onCclick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        view = ViewFinder.findView(source, R.id.lnrStroke, "method 'onCclick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        view = ViewFinder.findView(source, R.id.lnrFontColor, "method 'onCclick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        view = ViewFinder.findView(source, R.id.lnrAlign, "method 'onCclick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        view = ViewFinder.findView(source, R.id.lnrOpacity, "method 'onCclick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        view = ViewFinder.findView(source, R.id.lnrEditText, "method 'onCclick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        view = ViewFinder.findView(source, R.id.lnrChangeFont, "method 'onCclick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        view = ViewFinder.findView(source, R.id.lnrCustomSticker, "method 'onCclick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        view = ViewFinder.findView(source, R.id.lnrColorFilter, "method 'onCclick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        // The imgBg... and img... views (ChooseFromGallery, OpenStickerSotre) are distinct ids
        // with identical wiring. The spelling "Sotre" must match the layout id exactly as written.
        view = ViewFinder.findView(source, R.id.imgBgBackgroundColor, "method 'onCclick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        view = ViewFinder.findView(source, R.id.imgBgOpenStickerSotre, "method 'onCclick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        view = ViewFinder.findView(source, R.id.imgBgChooseFromGallery, "method 'onCclick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        view = ViewFinder.findView(source, R.id.imgChooseFromGallery, "method 'onCclick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        view = ViewFinder.findView(source, R.id.imgOpenStickerSotre, "method 'onCclick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        view = ViewFinder.findView(source, R.id.lnrAddOwnSticker, "method 'onCclick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        view = ViewFinder.findView(source, R.id.lnrSetColor, "method 'onCclick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        // lnrDownload, lnrSetBG, lnrSaveQuote and lnrLike are handler-only like the rest. Any
        // state they need must come from fields bound above.
        view = ViewFinder.findView(source, R.id.lnrDownload, "method 'onCclick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        view = ViewFinder.findView(source, R.id.lnrSetBG, "method 'onCclick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        view = ViewFinder.findView(source, R.id.lnrSaveQuote, "method 'onCclick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        view = ViewFinder.findView(source, R.id.lnrLike, "method 'onCclick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        view = ViewFinder.findView(source, R.id.lnrStickers, "method 'onCclick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        view = ViewFinder.findView(source, R.id.lntSelectQuote, "method 'onCclick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                target.onCclick(v);
            }
        });
        // These are touch handlers, not click handlers. onTouchView receives every MotionEvent,
        // and its return value goes straight back to Android. Returning false on ACTION_DOWN stops
        // later events of that gesture from reaching this listener, so press-and-hold handling
        // depends on returning true.
        view = ViewFinder.findView(source, R.id.imgDStickerMoveLeft, "method 'onTouchView'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchView(v, event);
            }
        });
        view = ViewFinder.findView(source, R.id.imgDStickerMoveRight, "method 'onTouchView'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchView(v, event);
            }
        });
        view = ViewFinder.findView(source, R.id.imgDStickerMoveUp, "method 'onTouchView'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchView(v, event);
            }
        });
        view = ViewFinder.findView(source, R.id.imgDStickerMoveDown, "method 'onTouchView'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchView(v, event);
            }
        });
        // Rotate controls use the same handler as the move controls, and the view id is the only
        // distinction.
        view = ViewFinder.findView(source, R.id.imgDStickerRotateLeft, "method 'onTouchView'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchView(v, event);
            }
        });
        view = ViewFinder.findView(source, R.id.imgDStickerRotateRight, "method 'onTouchView'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchView(v, event);
            }
        });
        // This set mirrors the imgD... set above with the same handler. The two sets differ only
        // in their ids.
        view = ViewFinder.findView(source, R.id.imgStickerMoveLeft, "method 'onTouchView'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchView(v, event);
            }
        });
        view = ViewFinder.findView(source, R.id.imgStickerMoveRight, "method 'onTouchView'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchView(v, event);
            }
        });
        view = ViewFinder.findView(source, R.id.imgStickerMoveUp, "method 'onTouchView'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchView(v, event);
            }
        });
        view = ViewFinder.findView(source, R.id.imgStickerMoveDown, "method 'onTouchView'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchView(v, event);
            }
        });
        view = ViewFinder.findView(source, R.id.imgStickerRotateLeft, "method 'onTouchView'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchView(v, event);
            }
        });
        view = ViewFinder.findView(source, R.id.imgStickerRotateRight, "method 'onTouchView'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchView(v, event);
            }
        });
        // Scale controls for both sets come last and follow the same touch contract as the move
        // and rotate controls.
        view = ViewFinder.findView(source, R.id.imgStickerScaleUp, "method 'onTouchView'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchView(v, event);
            }
        });
        view = ViewFinder.findView(source, R.id.imgStickerScaleDown, "method 'onTouchView'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchView(v, event);
            }
        });
        view = ViewFinder.findView(source, R.id.imgDStickerScaleUp, "method 'onTouchView'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchView(v, event);
            }
        });
        view = ViewFinder.findView(source, R.id.imgDStickerScaleDown, "method 'onTouchView'");
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchView(v, event);
            }
        });
    }
}
