package talvelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;


import com.midarex.photosuiteditor.R;

import fenretec.AddTextActivity;
import fenretec.ImageSaveFinalActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;


import testsupport.Web;
import testsupport.Sandbox;

/** The photo lies under the frame, is saved with it and shown on the save screen. */
@RunWith(RobolectricTestRunner.class)
public class ImageEditingActivityTest {

    /**
     * A fresh activity is built in setUp for each test.
     */
    private ImageEditingActivity activity;

    @Before
    public void setUp() throws Exception {
        Sandbox.reset();
        Web.start();
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted, so the save click writes its file and the gallery click
        // starts the pick without asking for permission.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        OnlineFrameListActivity.pickedBitmap = Fixtures.photo();
        // Fixtures.frameFile copies a bundled frame PNG into the app's files/frames folder and
        // returns its absolute path.
        Intent intent = new Intent().putExtra("imagepath", Fixtures.frameFile(app));
        activity = Robolectric.buildActivity(ImageEditingActivity.class, intent).setup().get();
    }

    @Test
    public void photoUnderTheFrameIsSavedAndTheEditorClosesAfterTheSaveScreen() {
        ImageView photo = activity.findViewById(R.id.iv_img);
        // The photo view must show the very bitmap handed over through the static field, not a
        // copy of it.
        assertSame(OnlineFrameListActivity.pickedBitmap, ((BitmapDrawable) photo.getDrawable()).getBitmap());
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_frm)).getDrawable());

        activity.findViewById(R.id.ivSave).performClick();
        // The save click sets the static savedImagePath, and the file must exist by the time the
        // save screen is started.
        assertTrue(new File(ImageEditingActivity.savedImagePath).isFile());
        ShadowActivity.IntentForResult save = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImageSaveFinalActivity.class.getName(), save.intent.getComponent().getClassName());
        // An isFromPortrait value of 2 marks this editor; the portrait editor sends 1.
        assertEquals(2, save.intent.getIntExtra("isFromPortrait", 0));

        shadowOf(activity).receiveResult(save.intent, Activity.RESULT_OK, null);
        // Only the save screen's RESULT_OK closes the editor.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void galleryButtonPicksAPhotoForAShapedSticker() {
        activity.findViewById(R.id.iv_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick uses request code 252, which is the code its result must come back under.
        assertEquals(252, pick.requestCode);
    }

    @Test
    public void newTextKeepsItsFontForALaterEdit() throws Exception {
        // The font is copied out of the assets into a real file, because the text intent carries a
        // file path ("srtTypeFace") and not an asset name.
        File font = new File(activity.getFilesDir(), "Kanit-Regular.ttf");
        try (InputStream in = activity.getAssets().open("Kanit-Regular.ttf"); OutputStream out = new FileOutputStream(font)) {
            in.transferTo(out);
        }
        activity.findViewById(R.id.iv_text).performClick();
        ShadowActivity.IntentForResult addText = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddTextActivity.class.getName(), addText.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(addText.intent, Activity.RESULT_OK,
                new Intent().putExtra("text", "Hello").putExtra("srtTypeFace", font.getPath()));

        // Idling runs the work posted after the text is added, so the text sticker is in place
        // before the edit click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.lnrEditText).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets the debounced click listener take clicks again
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        // Editing existing text uses request code 1021, and its intent must carry the current text
        // as "quote" and the same font path, so the font survives the edit.
        assertEquals(1021, edit.requestCode);
        assertEquals("Hello", edit.intent.getStringExtra("quote"));
        assertEquals(font.getPath(), edit.intent.getStringExtra("srtTypeFace"));
    }

    @Test
    public void aShapeTappedWithNoStickerSelectedChangesNothing() {
        // The steps live in Fixtures so that they can run against another editor too; here they
        // receive the activity from setUp.
        Fixtures.aShapeTappedWithNoStickerSelectedChangesNothing(activity);
    }

    @Test
    public void textColorConfirmedAfterTheTextIsDeletedChangesNothing() {
        Fixtures.textColorConfirmedAfterTheTextIsDeletedChangesNothing(activity);
    }

    @Test
    public void anInterruptedPermissionRequestIsIgnored() {
        // The denied read permission leads to request 5; a result with empty arrays must start
        // nothing.
        Fixtures.anInterruptedPermissionRequestIsIgnored(activity);
    }
}
