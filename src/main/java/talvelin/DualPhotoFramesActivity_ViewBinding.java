package talvelin;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.midarex.photosuiteditor.R;

import talvelin.view.HorizontalListView;

import unnamed.ClickListener;
import unnamed.ViewFinder;

/**
 * Binds the dual-frame editor's layout views to activity fields and routes every click to onCclick
 * and every press on a move or rotate button to onTouchView.
 */
public class DualPhotoFramesActivity_ViewBinding implements Unbinder {
    /**
     * Touch listeners are attached without calling performClick, which is what the
     * ClickableViewAccessibility lint check flags.
     */
    @SuppressLint("ClickableViewAccessibility")
    public DualPhotoFramesActivity_ViewBinding(final DualPhotoFramesActivity dualPhotoFramesActivity, View view) {
        // The class given must match the widget type the layout declares for the id, since the
        // result is assigned straight to a typed field.
        dualPhotoFramesActivity.ll_shape_list = ViewFinder.findRequiredViewAsType(view, R.id.ll_shape_list, "field 'll_shape_list'", LinearLayout.class);
        dualPhotoFramesActivity.hlvShape = ViewFinder.findRequiredViewAsType(view, R.id.hlvShape, "field 'hlvShape'", HorizontalListView.class);
        dualPhotoFramesActivity.llOpacity = ViewFinder.findRequiredViewAsType(view, R.id.llOpacity, "field 'llOpacity'", LinearLayout.class);
        dualPhotoFramesActivity.operationLinear = ViewFinder.findRequiredViewAsType(view, R.id.operationLinear, "field 'operationLinear'", LinearLayout.class);
        dualPhotoFramesActivity.operationContainer = ViewFinder.findRequiredViewAsType(view, R.id.operationContainer, "field 'operationContainer'", LinearLayout.class);
        dualPhotoFramesActivity.stickerOperationListener = ViewFinder.findRequiredViewAsType(view, R.id.stickerOperationListener, "field 'stickerOperationListener'", LinearLayout.class);
        dualPhotoFramesActivity.stickerSubOperationContainer = ViewFinder.findRequiredViewAsType(view, R.id.stickerSubOperationContainer, "field 'stickerSubOperationContainer'", LinearLayout.class);
        // This is the only field bound as a CardView; the others are LinearLayouts or the
        // HorizontalListView.
        dualPhotoFramesActivity.cardTopView = ViewFinder.findRequiredViewAsType(view, R.id.cardTopView, "field 'cardTopView'", CardView.class);
        dualPhotoFramesActivity.llStroke = ViewFinder.findRequiredViewAsType(view, R.id.llStroke, "field 'llStroke'", LinearLayout.class);
        dualPhotoFramesActivity.llDStickerMove = ViewFinder.findRequiredViewAsType(view, R.id.llDStickerMove, "field 'llDStickerMove'", LinearLayout.class);
        dualPhotoFramesActivity.llDOpacity = ViewFinder.findRequiredViewAsType(view, R.id.llDOpacity, "field 'llDOpacity'", LinearLayout.class);
        dualPhotoFramesActivity.llShadow = ViewFinder.findRequiredViewAsType(view, R.id.llShadow, "field 'llShadow'", LinearLayout.class);
        dualPhotoFramesActivity.llFontList = ViewFinder.findRequiredViewAsType(view, R.id.llFontList, "field 'llFontList'", LinearLayout.class);
        dualPhotoFramesActivity.llStickerMove = ViewFinder.findRequiredViewAsType(view, R.id.llStickerMove, "field 'llStickerMove'", LinearLayout.class);
        // Click targets are kept as locals, not fields. All of them share one handler, so onCclick
        // must tell them apart by view id.
        View lnrStatus = ViewFinder.findRequiredView(view, R.id.lnrStatus, "method 'onCclick'");
        lnrStatus.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                // This view parameter shadows the root view above; here it is the clicked child,
                // passed through unchanged.
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        View lnrDOpacity = ViewFinder.findRequiredView(view, R.id.lnrDOpacity, "method 'onCclick'");
        lnrDOpacity.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        View lnrDMoveSticker = ViewFinder.findRequiredView(view, R.id.lnrDMoveSticker, "method 'onCclick'");
        lnrDMoveSticker.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        View lnrMoveSticker = ViewFinder.findRequiredView(view, R.id.lnrMoveSticker, "method 'onCclick'");
        lnrMoveSticker.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        View lnrShadow = ViewFinder.findRequiredView(view, R.id.lnrShadow, "method 'onCclick'");
        lnrShadow.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        View imgShadowColorPicker = ViewFinder.findRequiredView(view, R.id.imgShadowColorPicker, "method 'onCclick'");
        imgShadowColorPicker.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        View imgStrokeColorPicker = ViewFinder.findRequiredView(view, R.id.imgStrokeColorPicker, "method 'onCclick'");
        imgStrokeColorPicker.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        View lnrStroke = ViewFinder.findRequiredView(view, R.id.lnrStroke, "method 'onCclick'");
        lnrStroke.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        View lnrFontColor = ViewFinder.findRequiredView(view, R.id.lnrFontColor, "method 'onCclick'");
        lnrFontColor.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        View lnrAlign = ViewFinder.findRequiredView(view, R.id.lnrAlign, "method 'onCclick'");
        lnrAlign.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        View lnrOpacity = ViewFinder.findRequiredView(view, R.id.lnrOpacity, "method 'onCclick'");
        lnrOpacity.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        View lnrEditText = ViewFinder.findRequiredView(view, R.id.lnrEditText, "method 'onCclick'");
        lnrEditText.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        View lnrChangeFont = ViewFinder.findRequiredView(view, R.id.lnrChangeFont, "method 'onCclick'");
        lnrChangeFont.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        // Close buttons for each sub-panel go through the same onCclick, so a new panel needs its
        // own id case there.
        View imgStickerMoveClose = ViewFinder.findRequiredView(view, R.id.imgStickerMoveClose, "method 'onCclick'");
        imgStickerMoveClose.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        View imgOpacityClose = ViewFinder.findRequiredView(view, R.id.imgOpacityClose, "method 'onCclick'");
        imgOpacityClose.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        View imgStrokeClose = ViewFinder.findRequiredView(view, R.id.imgStrokeClose, "method 'onCclick'");
        imgStrokeClose.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        View imgShadowClose = ViewFinder.findRequiredView(view, R.id.imgShadowClose, "method 'onCclick'");
        imgShadowClose.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        View imgFontClose = ViewFinder.findRequiredView(view, R.id.imgFontClose, "method 'onCclick'");
        imgFontClose.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        View imgStickerOpacityClose = ViewFinder.findRequiredView(view, R.id.imgStickerOpacityClose, "method 'onCclick'");
        imgStickerOpacityClose.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        View imgImageStickerMoveClose = ViewFinder.findRequiredView(view, R.id.imgImageStickerMoveClose, "method 'onCclick'");
        imgImageStickerMoveClose.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                dualPhotoFramesActivity.onCclick(view);
            }
        });
        // Move and rotate buttons use raw touch events rather than clicks, so the activity sees
        // press and release separately. Returning false on ACTION_DOWN stops Android from
        // delivering the rest of that gesture to this listener.
        View imgDStickerMoveLeft = ViewFinder.findRequiredView(view, R.id.imgDStickerMoveLeft, "method 'onTouchView'");
        imgDStickerMoveLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The result of onTouchView decides whether the event is consumed; it is returned
                // as is.
                return dualPhotoFramesActivity.onTouchView(view, motionEvent);
            }
        });
        View imgDStickerMoveRight = ViewFinder.findRequiredView(view, R.id.imgDStickerMoveRight, "method 'onTouchView'");
        imgDStickerMoveRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return dualPhotoFramesActivity.onTouchView(view, motionEvent);
            }
        });
        View imgDStickerMoveUp = ViewFinder.findRequiredView(view, R.id.imgDStickerMoveUp, "method 'onTouchView'");
        imgDStickerMoveUp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return dualPhotoFramesActivity.onTouchView(view, motionEvent);
            }
        });
        View imgDStickerMoveDown = ViewFinder.findRequiredView(view, R.id.imgDStickerMoveDown, "method 'onTouchView'");
        imgDStickerMoveDown.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return dualPhotoFramesActivity.onTouchView(view, motionEvent);
            }
        });
        // Rotation shares the same touch handler as movement; only the view id distinguishes the
        // action.
        View imgDStickerRotateLeft = ViewFinder.findRequiredView(view, R.id.imgDStickerRotateLeft, "method 'onTouchView'");
        imgDStickerRotateLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return dualPhotoFramesActivity.onTouchView(view, motionEvent);
            }
        });
        View imgDStickerRotateRight = ViewFinder.findRequiredView(view, R.id.imgDStickerRotateRight, "method 'onTouchView'");
        imgDStickerRotateRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return dualPhotoFramesActivity.onTouchView(view, motionEvent);
            }
        });
        // A second set of move and rotate buttons without the D prefix also feeds onTouchView, so
        // ids from both sets must be handled there.
        View imgStickerMoveLeft = ViewFinder.findRequiredView(view, R.id.imgStickerMoveLeft, "method 'onTouchView'");
        imgStickerMoveLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return dualPhotoFramesActivity.onTouchView(view, motionEvent);
            }
        });
        View imgStickerMoveRight = ViewFinder.findRequiredView(view, R.id.imgStickerMoveRight, "method 'onTouchView'");
        imgStickerMoveRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return dualPhotoFramesActivity.onTouchView(view, motionEvent);
            }
        });
        View imgStickerMoveUp = ViewFinder.findRequiredView(view, R.id.imgStickerMoveUp, "method 'onTouchView'");
        imgStickerMoveUp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return dualPhotoFramesActivity.onTouchView(view, motionEvent);
            }
        });
        View imgStickerMoveDown = ViewFinder.findRequiredView(view, R.id.imgStickerMoveDown, "method 'onTouchView'");
        imgStickerMoveDown.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return dualPhotoFramesActivity.onTouchView(view, motionEvent);
            }
        });
        View imgStickerRotateLeft = ViewFinder.findRequiredView(view, R.id.imgStickerRotateLeft, "method 'onTouchView'");
        imgStickerRotateLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return dualPhotoFramesActivity.onTouchView(view, motionEvent);
            }
        });
        View imgStickerRotateRight = ViewFinder.findRequiredView(view, R.id.imgStickerRotateRight, "method 'onTouchView'");
        imgStickerRotateRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return dualPhotoFramesActivity.onTouchView(view, motionEvent);
            }
        });
    }
}
