/*
 * Covers FrameList, the offline frame screen, from a frame tap through the gallery pick and the
 * crop to the eraser, and then its own finish. No web server is started, because the adapter's 6
 * frames are available without a fetch. Read permission is granted before the activity is built,
 * so the frame tap starts the pick at once.
 */
package talvelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.midarex.photosuiteditor.R;
import com.theartofdev.edmodo.cropper.CropImage;

import eraserlib.EditEraserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import testsupport.Sandbox;

/** An offline frame, a photo and its crop open the eraser with that frame. */
@RunWith(RobolectricTestRunner.class)
public class FrameListTest {

    @Before
    public void resetStatics() {
        Sandbox.reset();
    }

    @Test
    public void pickedFramePhotoAndCropOpenTheEraserWithTheFrame() {
        // With the permission already granted, the tap opens the pick directly instead of asking
        // for permission first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        FrameList activity = Robolectric.buildActivity(FrameList.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        RecyclerView frames = activity.findViewById(R.id.rvFrames);
        assertEquals(6, frames.getAdapter().getItemCount());

        // Position 2 is the third frame, and the eraser intent must carry it as
        // R.drawable.tv_frame_3.
        frames.getChildAt(2).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Fixtures.galleryPicture(activity, "3")));

        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, crop.requestCode);
        Uri cropped = Uri.parse("file:///tmp/cropped.png");
        // The crop screen's result reaches the list through the "crop_result_uri" extra, and the
        // eraser must receive this same Uri as its data.
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("crop_result_uri", cropped));

        Intent eraser = shadow.getNextStartedActivity();
        assertEquals(EditEraserActivity.class.getName(), eraser.getComponent().getClassName());
        // The isFromFrameList flag of 1 and FrmID tell the eraser which screen it came from and
        // which frame to use.
        assertEquals(1, eraser.getIntExtra("isFromFrameList", 0));
        assertEquals(R.drawable.tv_frame_3, eraser.getIntExtra("FrmID", 0));
        assertEquals(cropped, eraser.getData());

        // The eraser's success closes the list with success for the list's caller.
        shadow.receiveResult(eraser, Activity.RESULT_OK, null);
        // A RESULT_OK from the eraser, with no data, makes the list finish and report RESULT_OK to
        // its own caller.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    }
}
