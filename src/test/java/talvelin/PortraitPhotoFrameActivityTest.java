/*
 * Tests PortraitPhotoFrameActivity with native graphics, so pixels that are drawn and saved can be
 * read back. As in the regular editor's test, setUp gives the activity a copied frame file and
 * sets the photo in the static pickedBitmap. One test blurs the background, saves, and checks the
 * frame border in the saved bitmap, the saved file and the save screen's start. The other sets a
 * preset background, replaces it with a gallery picture, and then erases it.
 */
package talvelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import com.midarex.photosuiteditor.R;

import fenretec.ImageSaveFinalActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import testsupport.Sandbox;

/** The portrait over the frame, its background blurred, changed, chosen or erased, saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PortraitPhotoFrameActivityTest {

    /**
     * A fresh activity is built in setUp for each test.
     */
    private PortraitPhotoFrameActivity activity;

    @Before
    public void setUp() throws Exception {
        Sandbox.reset();
        Application app = RuntimeEnvironment.getApplication();
        // The write permission lets the save click write its file without asking first.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OnlineFrameListActivity.pickedBitmap = Fixtures.photo();
        Intent intent = new Intent().putExtra("imagepath", Fixtures.frameFile(app));
        activity = Robolectric.buildActivity(PortraitPhotoFrameActivity.class, intent).setup().get();
    }

    /**
     * Reads the background bitmap's top-left pixel; this works only while the background is a
     * BitmapDrawable, so it is not called after the erase, when the drawable is null.
     */
    private int backgroundColour() {
        return ((BitmapDrawable) activity.iv_img_background.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void blurredBackgroundIsSavedAndShownOnTheSaveScreen() {
        Drawable before = activity.iv_img_background.getDrawable();
        assertNotNull(before);
        // Moving the blur seek bar must install a new drawable rather than change the old one,
        // which is what assertNotSame checks.
        activity.seek_blur.setProgress(20);
        assertNotSame(before, activity.iv_img_background.getDrawable());

        activity.findViewById(R.id.ivSave).performClick();
        Bitmap saved = PortraitPhotoFrameActivity.savedBitmap;
        // The frame lies over the photo: its border shows at the middle of each edge.
        int border = BitmapFactory.decodeFile(activity.getIntent().getStringExtra("imagepath")).getPixel(0, 0);
        assertEquals(border, saved.getPixel(saved.getWidth() / 2, 2));
        assertEquals(border, saved.getPixel(2, saved.getHeight() / 2));
        assertTrue(new File(PortraitPhotoFrameActivity.savedImagePath).isFile());
        ShadowActivity.IntentForResult save = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImageSaveFinalActivity.class.getName(), save.intent.getComponent().getClassName());
        // An isFromPortrait value of 1 marks the portrait editor; the regular editor sends 2.
        assertEquals(1, save.intent.getIntExtra("isFromPortrait", 0));
        shadowOf(activity).receiveResult(save.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backgroundIsChangedChosenAndErased() {
        activity.iv_change_back.performClick();
        assertEquals(View.VISIBLE, activity.ll_background_change.getVisibility());
        AdapterView<?> presets = activity.findViewById(R.id.hvBackground);
        // The preset at position 2 fills the background with the colour 0xFF81C784, read back at
        // pixel (0, 0).
        presets.performItemClick(null, 2, 0);
        assertEquals(0xFF81C784, backgroundColour());
        Drawable preset = activity.iv_img_background.getDrawable();

        activity.iv_choose_back.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Fixtures.galleryPicture(activity, "2")));
        // The gallery picture replaces the preset with a new drawable whose corner pixel differs
        // from the preset colour.
        assertNotSame(preset, activity.iv_img_background.getDrawable());
        assertNotEquals(0xFF81C784, backgroundColour());

        activity.iv_erase_back.performClick();
        // Erasing leaves the background with no drawable at all.
        assertNull(activity.iv_img_background.getDrawable());
    }
}
