package talvelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.midarex.photosuiteditor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stickerviewlib.Sticker;
import stickerviewlib.StickerView;

/**
 * Test data for the frame screens: a frame file, a picked photo, a gallery picture; a tap on the
 * stickers; and the cases that both frame editors must pass alike.
 */
final class Fixtures {

    private Fixtures() {
    }

    static Bitmap photo() {
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        return bitmap;
    }

    /** A frame PNG in the app's files, as FrameAdapter leaves a downloaded frame. */
    static String frameFile(Context context) throws IOException {
        File file = new File(context.getFilesDir(), "frames/test_frame.png");
        file.getParentFile().mkdirs();
        try (InputStream in = context.getResources().openRawResource(R.drawable.tv_frame_1);
             FileOutputStream out = new FileOutputStream(file)) {
            in.transferTo(out);
        }
        return file.getAbsolutePath();
    }

    /** A content Uri the gallery would return, readable through the content resolver. */
    static Uri galleryPicture(final Context context, String name) {
        Uri uri = Uri.parse("content://media/external/images/media/" + name);
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(uri,
                () -> context.getResources().openRawResource(R.drawable.tv_bg_2));
        return uri;
    }

    /** Draws the sticker view, which places the selected sticker's corner icons, then taps (x, y). */
    static void tap(StickerView stickers, float x, float y) {
        stickers.draw(new Canvas(Bitmap.createBitmap(stickers.getWidth(), stickers.getHeight(), Bitmap.Config.ARGB_8888)));
        long now = SystemClock.uptimeMillis();
        stickers.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        stickers.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A cropped gallery photo takes a shape; with the selection cleared, a shape tap leaves it as it is. */
    static void aShapeTappedWithNoStickerSelectedChangesNothing(Activity activity) {
        activity.findViewById(R.id.iv_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Fixtures.galleryPicture(activity, "4")));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(70, crop.requestCode);
        // The crop screen answers with the output Uri that its request carries.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, crop.intent);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_shape_list).getVisibility());
        StickerView stickers = activity.findViewById(R.id.sticker_view);
        Sticker shaped = stickers.getCurrentSticker();
        Drawable mask = shaped.getDrawable();

        Fixtures.tap(stickers, 20, 20); // the frame, away from the photo
        assertNull(stickers.getCurrentSticker());
        AdapterView<?> shapes = activity.findViewById(R.id.hlvShape);
        shapes.performItemClick(null, 1, 0);
        assertSame(mask, shaped.getDrawable());
    }

    /** A text sticker is added, selected and deleted; the colour picker's OK then changes nothing. */
    static void textColorConfirmedAfterTheTextIsDeletedChangesNothing(Activity activity) {
        activity.findViewById(R.id.iv_text).performClick();
        ShadowActivity.IntentForResult addText = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(addText.intent, Activity.RESULT_OK, new Intent().putExtra("text", "Hello"));
        StickerView stickers = activity.findViewById(R.id.sticker_view);
        Fixtures.tap(stickers, 260, 230); // the text, whose top-left corner is at (200, 200)
        assertEquals(View.VISIBLE, activity.findViewById(R.id.operationLinear).getVisibility());
        Fixtures.tap(stickers, 200, 200); // its delete icon, at that corner
        assertNull(stickers.getCurrentSticker());

        activity.findViewById(R.id.lnrFontColor).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(stickers.getCurrentSticker());
    }

    /** The gallery's read-permission request (5) comes back with empty arrays: nothing starts. */
    static void anInterruptedPermissionRequestIsIgnored(Activity activity) {
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.iv_gallery).performClick();
        assertEquals(5, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity).clearNextStartedActivities();
        activity.onRequestPermissionsResult(5, new String[0], new int[0]);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
