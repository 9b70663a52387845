package stickerviewlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The text stickers of the frame editors, the quote maker and the picked statuses: whole words, all of them inside the sticker's box. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextStickerTest {

    @Test
    public void aStatusAtTheEditorsFixedSizeBreaksBetweenWordsInsideItsBox() {
        // As the editors add a picked status: one fixed size, half scale, no text box set.
        TextSticker sticker = new TextSticker(RuntimeEnvironment.getApplication());
        sticker.setText("small effort everyday");
        sticker.setTextColor(Color.BLACK);
        sticker.setMaxTextSize(200f);
        sticker.setMinTextSize(200f);
        sticker.setScale(0.5f);
        sticker.resizeText();
        TextPaint paint = new TextPaint();
        paint.setTextSize(200f);
        int width = sticker.getWidth(), height = sticker.getHeight();
        assertTrue("the widest word fits a line", width >= paint.measureText("everyday"));

        // Drawn in the middle of a page three times its size: no ink outside the box.
        Bitmap page = Bitmap.createBitmap(3 * width, 3 * height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        canvas.translate(width, height);
        sticker.drawContent(canvas);
        int[] pixels = new int[page.getWidth() * page.getHeight()];
        page.getPixels(pixels, 0, page.getWidth(), 0, 0, page.getWidth(), page.getHeight());
        int outside = 0, inside = 0;
        for (int i = 0; i < pixels.length; i++) {
            if (Color.alpha(pixels[i]) == 0) continue;
            int x = i % page.getWidth(), y = i / page.getWidth();
            if (x < width || x >= 2 * width || y < height || y >= 2 * height) outside++;
            else inside++;
        }
        assertTrue(inside > 0);
        assertEquals(0, outside);
    }
}
