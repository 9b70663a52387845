package talvelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.midarex.photosuiteditor.R;

import fenretec.ImageSaveFinalActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stickerviewlib.Sticker;
import stickerviewlib.StickerView;

import testsupport.Web;
import testsupport.Sandbox;

/** J16: two photo slots under the frame; the result is saved and shown on the save screen. */
@RunWith(RobolectricTestRunner.class)
public class DualPhotoFramesActivityTest {

    @Before
    public void resetStatics() {
        Sandbox.reset();
    }

    @Test
    public void photoSlotsPickPhotosAndTheFrameIsSaved() throws Exception {
        Web.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent().putExtra("imagepath", Fixtures.frameFile(app));
        DualPhotoFramesActivity activity = Robolectric.buildActivity(DualPhotoFramesActivity.class, intent).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.select1).performClick();
        assertEquals(301, shadow.getNextStartedActivityForResult().requestCode);
        activity.findViewById(R.id.select2).performClick();
        assertEquals(302, shadow.getNextStartedActivityForResult().requestCode);

        activity.findViewById(R.id.ivSave).performClick();
        assertTrue(new File(DualPhotoFramesActivity.savedImagePath).isFile());
        ShadowActivity.IntentForResult save = shadow.getNextStartedActivityForResult();
        assertEquals(ImageSaveFinalActivity.class.getName(), save.intent.getComponent().getClassName());
        assertEquals(3, save.intent.getIntExtra("isFromPortrait", 0));
        shadow.receiveResult(save.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    private DualPhotoFramesActivity open() throws Exception {
        Web.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent().putExtra("imagepath", Fixtures.frameFile(app));
        return Robolectric.buildActivity(DualPhotoFramesActivity.class, intent).setup().get();
    }

    @Test
    public void aShapeTappedWithNoStickerSelectedChangesNothing() throws Exception {
        DualPhotoFramesActivity activity = open();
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

    @Test
    public void textColorConfirmedAfterTheTextIsDeletedChangesNothing() throws Exception {
        DualPhotoFramesActivity activity = open();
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

    @Test
    public void anInterruptedPermissionRequestIsIgnored() throws Exception {
        DualPhotoFramesActivity activity = open();
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.iv_gallery).performClick();
        assertEquals(5, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity).clearNextStartedActivities();
        activity.onRequestPermissionsResult(5, new String[0], new int[0]);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
