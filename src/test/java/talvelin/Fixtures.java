package talvelin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.midarex.photosuiteditor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import stickerviewlib.StickerView;

/** Test data for the frame screens: a frame file, a picked photo, a gallery picture; a tap on the stickers. */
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
}
