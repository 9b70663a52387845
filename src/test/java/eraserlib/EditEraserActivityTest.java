/*
 * Tests EditEraserActivity with native graphics, so the pixels of the saved PNG can be checked.
 * eraserFromHome runs the whole path: a Home tile, a faked gallery pick, the cropper's Done
 * button, and then the eraser built from the intent Home starts. touch maps a bitmap pixel through
 * the image view's matrix to a screen point before sending the event. save clicks save, checks the
 * result and the follow-up screen, and decodes the written file. The undo and frame tests start
 * the eraser directly with the picture as intent data.
 */
package eraserlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.midarex.photosuiteditor.HomeActivity;
import com.midarex.photosuiteditor.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import fenretec.ImageSaveFinalActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import testsupport.Sandbox;

/** The background eraser and the echo mirror, from the Home tiles through the cropper. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditEraserActivityTest {

    @Before
    public void resetStatics() {
        Sandbox.reset();
    }

    /** A 40x20 picture: opaque red on the left half, transparent on the right. */
    static Uri picture() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.TRANSPARENT);
        // Columns 0 to 19 become opaque red and columns 20 to 39 stay transparent, so each half
        // has a known alpha.
        for (int x = 0; x < 20; x++) for (int y = 0; y < 20; y++) bitmap.setPixel(x, y, Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file Uri stands in for the content a gallery would return.
        return Uri.fromFile(file);
    }

    /**
     * Depth-first search for the first Button whose text equals the label, returning null if none
     * matches. The cropper's Done button is found this way, by its label.
     */
    static View find(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the Home tile, picks the picture, crops it on the crop screen and opens the eraser. */
    static EditEraserActivity eraserFromHome(int tile, int cropRequest) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(tile).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // The tile must open the gallery picker for a result.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture()));
        ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        // The request code tells the two tiles apart: callers pass 122 for the eraser and 222 for
        // the echo mirror.
        assertEquals(cropRequest, crop.requestCode);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // Pressing Done makes the cropper set its result intent, which is then handed back to
        // Home.
        find(cropper.getWindow().getDecorView(), "Done").performClick();
        shadowOf(home).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        // After the crop, Home opens the eraser with a plain start, not for a result.
        Intent open = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(EditEraserActivity.class, open).setup().get();
    }

    /** Touches the picture's pixel (x, y) on screen. */
    static void touch(EditEraserActivity eraser, int action, float x, float y) {
        // Idling first lets layout finish, so the image matrix holds its final scale and offset.
        shadowOf(Looper.getMainLooper()).idle();
        float[] point = {x, y};
        // mapPoints rewrites the array in place, turning bitmap pixel (x, y) into the view
        // coordinates where that pixel is drawn.
        eraser.imgEraser.getImageMatrix().mapPoints(point);
        eraser.imgEraser.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, point[0], point[1], 0));
    }

    static Bitmap save(EditEraserActivity eraser) throws Exception {
        eraser.findViewById(R.id.btnEraserSave).performClick();
        Intent next = shadowOf(eraser).getNextStartedActivity();
        assertEquals(ImageSaveFinalActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(eraser).getResultCode());
        File saved = new File(next.getStringExtra("savedQuoteUrl"));
        // The saved file must sit directly in the folder named after app_name on external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), eraser.getString(R.string.app_name)), saved.getParentFile());
        try (FileInputStream in = new FileInputStream(saved)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void backgroundEraserClearsWhereTouchedAndSavesAPng() throws Exception {
        EditEraserActivity eraser = eraserFromHome(R.id.mnBackEraser, 122);
        // One stroke down the red half, from (2, 2) to (2, 17), sent as down, move and up.
        touch(eraser, MotionEvent.ACTION_DOWN, 2, 2);
        touch(eraser, MotionEvent.ACTION_MOVE, 2, 17);
        touch(eraser, MotionEvent.ACTION_UP, 2, 17);
        Bitmap saved = save(eraser);
        // (2, 10) lies on the stroke and must be cleared. (15, 10) is red and off the stroke, so
        // it stays red. (30, 10) was transparent from the start.
        assertEquals(0, Color.alpha(saved.getPixel(2, 10)));
        assertEquals(Color.RED, saved.getPixel(15, 10));
        assertEquals(0, Color.alpha(saved.getPixel(30, 10)));
    }

    @Test
    public void echoMirrorDrawsTheCutOutMirroredAndFadedBehindIt() throws Exception {
        EditEraserActivity eraser = eraserFromHome(R.id.mnEchoMirror, 222);
        Bitmap saved = save(eraser);
        // Column 5 is part of the opaque cut-out and must stay pure red.
        assertEquals(Color.RED, saved.getPixel(5, 10));
        // Column 34 lies in the transparent right half and mirrors column 5 across the 40-pixel
        // width (39 - 5 = 34). An alpha strictly between 0 and 255 there shows a faded copy.
        int echo = Color.alpha(saved.getPixel(34, 10));
        assertTrue(echo > 0 && echo < 255);
    }

    @Test
    public void undoBringsBackOnlyTheLastStroke() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditEraserActivity.class).setData(picture());
        EditEraserActivity eraser = Robolectric.buildActivity(EditEraserActivity.class, intent).setup().get();
        // Each ACTION_DOWN counts as its own stroke, with no move or up in between, so there are
        // two strokes to undo from.
        touch(eraser, MotionEvent.ACTION_DOWN, 3, 3);
        touch(eraser, MotionEvent.ACTION_DOWN, 15, 15);
        eraser.findViewById(R.id.btnUndo).performClick();
        // The first stroke at (3, 3) stays erased. The second one, undone, brings (15, 15) back to
        // red.
        assertEquals(0, Color.alpha(eraser.source.getPixel(3, 3)));
        assertEquals(Color.RED, eraser.source.getPixel(15, 15));
    }

    @Test
    public void frameFromTheFrameListShowsUnderTheErasedParts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditEraserActivity.class).setData(picture())
                .putExtra("isFromFrameList", 1).putExtra("FrmID", R.drawable.tv_frame_1);
        EditEraserActivity eraser = Robolectric.buildActivity(EditEraserActivity.class, intent).setup().get();
        // The cut-out is transparent on its right half; the frame's opaque top border shows there.
        assertEquals(255, Color.alpha(save(eraser).getPixel(30, 0)));
    }
}
