/*
 * Exercises the quote maker screen under Robolectric. setUp opens it with the extras the text
 * editor sends, so the quote sticker is the current sticker when each test starts. Tests click
 * toolbar items, take the started activity with next(), and feed a reply back through
 * receiveResult. They then inspect the sticker view, saved files or static fields such as
 * stickerSnapshot and BitmapHolder.bitmap. The result must be delivered to the same intent that
 * next() returned, and each started activity is taken only once.
 */
package fenretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import com.midarex.photosuiteditor.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import solradex.AllCategories;
import stickerviewlib.DrawableSticker;
import stickerviewlib.TextSticker;
import testsupport.Web;
import testsupport.Sandbox;

/** The quote maker builds a card from a quote, stickers and a background, saves it and opens the save screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FenreTecActivityTest {

    /**
     * Rebuilt for every test by setUp, so no sticker or started intent outlives a test.
     */
    private FenreTecActivity activity;

    @Before
    public void setUp() {
        Sandbox.reset();
        Web.start();
        // As AddTextActivity opens it for a typed quote.
        Intent intent = new Intent().putExtra("quote", "Keep going").putExtra("color", Color.BLUE).putExtra("align", 0).putExtra("shadowcolor", Color.GRAY);
        activity = Robolectric.buildActivity(FenreTecActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        // Idling after the click lets posted work, such as panels opening or intents starting,
        // finish before the next step.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private IntentForResult next() {
        // Each call consumes one started-for-result intent, so calls must follow the order in
        // which the screen started them.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void quoteWithAStoreStickerIsSavedAndShownOnTheSaveScreen() {
        TextSticker quote = (TextSticker) activity.stickerView.getCurrentSticker();
        assertEquals("Keep going", quote.getText());
        // The colour extra from the intent becomes the quote sticker's text colour.
        assertEquals(Color.BLUE, quote.getTextColor());

        // Opens the sticker panel first, since the store button is clicked only after it.
        click(R.id.lnrStickers);
        click(R.id.imgOpenStickerSotre);
        IntentForResult store = next();
        assertEquals(OnlinePictureDataActivity.class.getName(), store.intent.getComponent().getClassName());
        // Replies as the store does, with a PNG file path, and the screen adds that file as a new
        // drawable sticker that becomes the current one.
        shadowOf(activity).receiveResult(store.intent, Activity.RESULT_OK,
                new Intent().putExtra("sticker_path", Pics.pngFile(activity, "star.png")));
        assertTrue(activity.stickerView.getCurrentSticker() instanceof DrawableSticker);

        click(R.id.lnrSaveQuote);
        IntentForResult save = next();
        assertEquals(ImageSaveFinalActivity.class.getName(), save.intent.getComponent().getClassName());
        // The save screen is told the saved file's absolute path, which must already exist on
        // disk.
        String path = save.intent.getStringExtra("savedQuoteUrl");
        assertTrue(new File(path).isFile());
        // The saved path lies under a folder named after the app.
        assertTrue(path.contains(activity.getString(R.string.app_name)));
        // The card's bitmap is also kept in a static field, which the save screen shows without
        // reading the file.
        assertNotNull(FenreTecActivity.stickerSnapshot);
        // Back on the save screen answers RESULT_OK: the quote maker closes too.
        shadowOf(activity).receiveResult(save.intent, Activity.RESULT_OK, null);
        // Only the quote maker's own finishing is checked here.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editingTheSelectedTextGoesThroughTheTextEditorAndReplacesIt() {
        click(R.id.lnrEditText);
        IntentForResult edit = next();
        assertEquals(AddTextActivity.class.getName(), edit.intent.getComponent().getClassName());
        // isFromQuote 1 tells the editor to answer with a result instead of opening a new quote
        // maker.
        assertEquals(1, edit.intent.getIntExtra("isFromQuote", 0));
        assertEquals("Keep going", edit.intent.getStringExtra("quote"));
        assertEquals(Color.BLUE, edit.intent.getIntExtra("color", 0));

        // The reply replaces the selected sticker's text and colour, so the current sticker keeps
        // its place but shows the new values.
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK,
                new Intent().putExtra("text", "Keep smiling").putExtra("color", Color.GREEN));
        TextSticker text = (TextSticker) activity.stickerView.getCurrentSticker();
        assertEquals("Keep smiling", text.getText());
        assertEquals(Color.GREEN, text.getTextColor());
    }

    @Test
    public void aPickedQuoteIsStyledInTheTextEditorAndAddedAsANewText() {
        click(R.id.lntSelectQuote);
        IntentForResult pick = next();
        assertEquals(AllCategories.class.getName(), pick.intent.getComponent().getClassName());
        // The category list is told it was opened from the quote maker, so it answers with the
        // picked text under "shayari".
        assertEquals(1, pick.intent.getIntExtra("isFromFenreTec", 0));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("shayari", "Dream big"));
        // A picked quote is not added directly: the screen first starts the text editor with it,
        // and that editor's reply adds the sticker.
        IntentForResult style = next();
        assertEquals("Dream big", style.intent.getStringExtra("quote"));
        shadowOf(activity).receiveResult(style.intent, Activity.RESULT_OK, new Intent().putExtra("text", "Dream big"));
        assertEquals("Dream big", ((TextSticker) activity.stickerView.getCurrentSticker()).getText());
    }

    @Test
    public void aShapeCutsTheShapePhoto() {
        click(R.id.lnrPngShape);
        IntentForResult pick = next();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Picks a gallery image for the shape photo; the shape list then appears with three
        // shapes.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Pics.galleryPick(activity, "shape"));
        assertEquals(View.VISIBLE, activity.hlvShape.getVisibility());
        assertEquals(3, activity.hlvShape.getAdapter().getCount());
        DrawableSticker sticker = (DrawableSticker) activity.stickerView.getCurrentSticker();
        // Robolectric's MediaStore.getBitmap gives a blank picture: put a real red photo in its place.
        sticker.setOriginalBitmap(Pics.photo());
        // Applies the first shape; outside it the corner pixel must be fully transparent, while
        // the inside point at (30, 40) keeps the photo's red.
        activity.hlvShape.performItemClick(null, 0, 0);
        Bitmap cut = ((BitmapDrawable) sticker.getDrawable()).getBitmap();
        assertEquals("outside the shape", 0, Color.alpha(cut.getPixel(0, 0)));
        assertEquals("inside the shape", Color.RED, cut.getPixel(30, 40));
    }

    @Test
    public void photoTextArtComesBackAsASticker() {
        click(R.id.lntTextSticker);
        IntentForResult art = next();
        assertEquals(PhotoTextActivity.class.getName(), art.intent.getComponent().getClassName());
        // The art screen hands its bitmap back through a static holder, so the holder is filled
        // before the reply, which has no data intent.
        fenretec.utils.BitmapHolder.bitmap = Pics.photo();
        shadowOf(activity).receiveResult(art.intent, Activity.RESULT_OK, null);
        assertTrue(activity.stickerView.getCurrentSticker() instanceof DrawableSticker);
    }
}
