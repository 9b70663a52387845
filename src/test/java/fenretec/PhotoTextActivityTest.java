/*
 * Drives the photo-text screen the way a user would. setUp clears shared state and builds the
 * activity, answerWord fills in and confirms the latest dialog, and pickPhoto answers the gallery
 * request with a red picture from Pics. Each letter takes one pick and then a tap on next. The
 * last tap finishes the screen and leaves the combined picture in the static BitmapHolder.bitmap,
 * which the first test measures.
 */
package fenretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import com.midarex.photosuiteditor.R;

import fenretec.utils.BitmapHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import testsupport.Sandbox;

/** A word becomes letters filled with picked photos, handed back as one picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTextActivityTest {

    private PhotoTextActivity activity;

    @Before
    public void setUp() {
        Sandbox.reset();
        // BitmapHolder.bitmap is static and outlives a test, so it is cleared before the activity
        // is built; otherwise a test could read a picture left by an earlier one.
        BitmapHolder.bitmap = null;
        activity = Robolectric.buildActivity(PhotoTextActivity.class).setup().get();
        // Runs whatever the activity posted to the main looper while starting, before any test
        // touches its views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void answerWord(String word) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txtDialogMsg)).setText(word);
        dialog.findViewById(R.id.btnOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pickPhoto(String name) {
        // Takes the activity's pending gallery request and answers it with RESULT_OK and a content
        // Uri; the assertion after idling proves the picked picture reached the preview.
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Pics.galleryPick(activity, name));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((ImageView) activity.findViewById(R.id.ivImage)).getDrawable());
    }

    @Test
    public void eachLetterGetsAPhotoAndTheWordComesBackAsOnePicture() {
        answerWord("Hi");
        pickPhoto("h");
        activity.findViewById(R.id.iv_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        pickPhoto("i");
        activity.findViewById(R.id.iv_next).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap art = BitmapHolder.bitmap;
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // Two letters give a width of three screen widths, so a screen 320 pixels wide gives a
        // picture 960 wide.
        assertEquals(3 * screenWidth, art.getWidth());
        // The photo (red) shows through the letter "H" of the first cell; around it lies the frame's clear area.
        int cell = art.getWidth() * 90 / 190;
        assertEquals(0xFFFF0000, art.getPixel(art.getWidth() * 10 / 190 + cell * 26 / 90, art.getHeight() / 2));
        assertEquals(0, Color.alpha(art.getPixel(art.getWidth() * 10 / 190 + cell / 2, art.getHeight() / 10)));
    }

    @Test
    public void aWordStartingWithASpaceOrDigitStartsAtItsFirstLetter() {
        // Only one photo is picked before next finishes the screen, so the leading space and digit
        // take no pick of their own.
        answerWord(" 1H");
        pickPhoto("h");
        activity.findViewById(R.id.iv_next).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAWordNextAsksForText() {
        // Cancelling the dialog leaves the screen with no word.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        activity.findViewById(R.id.iv_next).performClick();
        assertEquals("Please Enter Any Text", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
