/*
 * Tests ActivityFrameSticker as it is reached from FenreTecActivity, the quote maker. A gallery
 * pick is stored in the static FenreTecActivity.pickedImage, and the frame screen shows that same
 * bitmap. After a frame is chosen and saved, the PNG path comes back as png_background_path, and
 * the quote maker adds it as a sticker and lists it. The second test puts a plain file where the
 * app's folder belongs and expects a cancelled result.
 */
package fenretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.midarex.photosuiteditor.R;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import stickerviewlib.DrawableSticker;
import talvelin.view.HorizontalListView;
import testsupport.Web;
import testsupport.Sandbox;

/** A gallery photo under a frame and mask becomes a sticker PNG for the quote maker. */
@RunWith(RobolectricTestRunner.class)
public class ActivityFrameStickerTest {

    @Before
    public void resetStatics() {
        Sandbox.reset();
    }

    @Test
    public void aFramedPhotoIsSavedAsAStickerAndListedInTheQuoteMaker() {
        Web.start();
        FenreTecActivity quoteMaker = Robolectric.buildActivity(FenreTecActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        quoteMaker.findViewById(R.id.lnrAddOwnSticker).performClick();
        IntentForResult pick = shadowOf(quoteMaker).getNextStartedActivityForResult();
        // Pics.galleryPick supplies the result intent for the photo picker.
        shadowOf(quoteMaker).receiveResult(pick.intent, Activity.RESULT_OK, Pics.galleryPick(quoteMaker, "me"));
        IntentForResult maker = shadowOf(quoteMaker).getNextStartedActivityForResult();
        assertEquals(ActivityFrameSticker.class.getName(), maker.intent.getComponent().getClassName());
        // The picked bitmap reaches the frame screen through this static field, not through the
        // intent.
        assertNotNull(FenreTecActivity.pickedImage);

        ActivityFrameSticker activity = Robolectric.buildActivity(ActivityFrameSticker.class, maker.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame requires the exact bitmap object held in the static field, not a copy of it.
        assertSame(FenreTecActivity.pickedImage, ((BitmapDrawable) activity.maskImagePlaceHolder.getDrawable()).getBitmap());
        HorizontalListView frames = activity.findViewById(R.id.hsvFrames);
        assertEquals(19, frames.getAdapter().getCount());
        // Chooses frame position 2 with id 2 and no row view, which must put a drawable in the
        // frame layer above the photo.
        frames.performItemClick(null, 2, 2);
        assertNotNull(activity.aboveFrame.getDrawable());

        shadowOf(activity).clickMenuItem(R.id.mn_save_quote);
        // 1100 ms lets a delayed finish after the save run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String png = shadowOf(activity).getResultIntent().getStringExtra("png_background_path");
        // The path in the result must point to an existing file inside a custom_sticker folder.
        assertTrue(new File(png).isFile());
        assertTrue(png.contains("/custom_sticker/"));

        shadowOf(quoteMaker).receiveResult(maker.intent, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        // Handing the result back must place the new PNG in the sticker view as its current
        // sticker.
        assertTrue(quoteMaker.stickerView.getCurrentSticker() instanceof DrawableSticker);
        // The new PNG is listed under "My Stickers".
        assertEquals(View.GONE, quoteMaker.txtNoPNG.getVisibility());
        LinearLayout list = quoteMaker.findViewById(R.id.llPngList);
        assertEquals(1, list.getChildCount());
        assertTrue(list.getChildAt(0) instanceof ImageView);
    }

    @Test
    public void aSaveThatCannotMakeItsFolderClosesWithoutASticker() throws Exception {
        ActivityFrameSticker activity = Robolectric.buildActivity(ActivityFrameSticker.class).setup().get();
        // A file where the app's folder belongs, so the sticker folder cannot be made.
        File blocker = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));
        // Making the parent directories first lets createNewFile succeed, and its true result
        // confirms nothing stood there before.
        blocker.getParentFile().mkdirs();
        assertTrue(blocker.createNewFile());
        shadowOf(activity).clickMenuItem(R.id.mn_save_quote);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(activity.isFinishing());
        // When the folder cannot be made, the screen still finishes on the same delay but returns
        // RESULT_CANCELED with no sticker path.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
