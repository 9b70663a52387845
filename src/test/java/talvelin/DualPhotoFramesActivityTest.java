/*
 * Runs a two-slot frame screen on a frame file from Fixtures, with storage permissions granted on
 * the shadow application. The first test checks that both slot buttons start a pick for a result.
 * It then saves, follows the save screen and returns to this screen. The other three tests build
 * the screen through open and hand it to shared scenarios in Fixtures.
 */
package talvelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;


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


import testsupport.Web;
import testsupport.Sandbox;

/** Two photo slots under the frame; the result is saved and shown on the save screen. */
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
        // Only write permission is granted here, whereas open also grants read.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent().putExtra("imagepath", Fixtures.frameFile(app));
        DualPhotoFramesActivity activity = Robolectric.buildActivity(DualPhotoFramesActivity.class, intent).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.select1).performClick();
        // The two slots use request codes 301 and 302, one each.
        assertEquals(301, shadow.getNextStartedActivityForResult().requestCode);
        activity.findViewById(R.id.select2).performClick();
        assertEquals(302, shadow.getNextStartedActivityForResult().requestCode);

        activity.findViewById(R.id.ivSave).performClick();
        // savedImagePath is static, so the path of the file just written is read from the class
        // after the save.
        assertTrue(new File(DualPhotoFramesActivity.savedImagePath).isFile());
        ShadowActivity.IntentForResult save = shadow.getNextStartedActivityForResult();
        assertEquals(ImageSaveFinalActivity.class.getName(), save.intent.getComponent().getClassName());
        assertEquals(3, save.intent.getIntExtra("isFromPortrait", 0));
        // An OK answer from the save screen, even with no data, makes this screen finish.
        shadow.receiveResult(save.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    private DualPhotoFramesActivity open() throws Exception {
        // Each delegated test starts the test server and builds a fresh screen through this
        // helper.
        Web.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent().putExtra("imagepath", Fixtures.frameFile(app));
        return Robolectric.buildActivity(DualPhotoFramesActivity.class, intent).setup().get();
    }

    @Test
    public void aShapeTappedWithNoStickerSelectedChangesNothing() throws Exception {
        Fixtures.aShapeTappedWithNoStickerSelectedChangesNothing(open());
    }

    @Test
    public void textColorConfirmedAfterTheTextIsDeletedChangesNothing() throws Exception {
        Fixtures.textColorConfirmedAfterTheTextIsDeletedChangesNothing(open());
    }

    @Test
    public void anInterruptedPermissionRequestIsIgnored() throws Exception {
        Fixtures.anInterruptedPermissionRequestIsIgnored(open());
    }
}
