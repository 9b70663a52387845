package talvelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.midarex.photosuiteditor.R;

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

/** A category's frames; a picked frame is downloaded and opens the editor of its type. */
@RunWith(RobolectricTestRunner.class)
public class OnlineFrameListActivityTest {

    @Before
    public void setUp() {
        Sandbox.reset();
        Web.start();
        // The permission is granted up front, so the pick can start as soon as the download is
        // done.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Opens the category's frame list and taps its first frame. */
    private OnlineFrameListActivity pickFirstFrame(String category, int frameType) {
        // Clears the started-activity intents recorded earlier, so that when a test calls this
        // twice, the second flow's waits do not find intents left over from the first.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Intent intent = new Intent().putExtra("category", category).putExtra("isPortrait", frameType);
        OnlineFrameListActivity activity = Robolectric.buildActivity(OnlineFrameListActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertTrue(Web.idleUntil(() -> list.getChildCount() > 0, 5000));
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        return activity;
    }

    /** Waits for the frame download, then answers the gallery pick with a photo. */
    private Intent answerGalleryPick(OnlineFrameListActivity activity) {
        final ShadowActivity shadow = shadowOf(activity);
        // The pick starts only after the frame download completes; peek waits without removing the
        // intent, and get then takes it.
        assertTrue(Web.idleUntil(() -> shadow.peekNextStartedActivityForResult() != null, 5000));
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick must target the external images content Uri.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Fixtures.galleryPicture(activity, "1")));
        // The result of the pick starts the editor, which is returned for the caller's checks.
        return shadow.getNextStartedActivity();
    }

    @Test
    public void portraitFrameAndPickedPhotoOpenThePortraitEditor() {
        OnlineFrameListActivity activity = pickFirstFrame("portrait", 2);
        Intent editor = answerGalleryPick(activity);
        assertEquals(PortraitPhotoFrameActivity.class.getName(), editor.getComponent().getClassName());
        // imagepath must name the downloaded frame file on disk.
        assertTrue(new File(editor.getStringExtra("imagepath")).isFile());
        // The picked photo is handed to the editor through this static field, and the list
        // finishes once the editor is started.
        assertNotNull(OnlineFrameListActivity.pickedBitmap);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void regularFramesOpenThePhotoEditorAndDualFramesSkipThePhotoPick() {
        Intent editor = answerGalleryPick(pickFirstFrame("wood", 0));
        assertEquals(ImageEditingActivity.class.getName(), editor.getComponent().getClassName());

        // The dual type starts no pick, so the test waits on the next plain started activity
        // instead of a result request.
        final ShadowActivity dual = shadowOf(pickFirstFrame("dual", 3));
        assertTrue(Web.idleUntil(() -> dual.peekNextStartedActivity() != null, 5000));
        Intent dualEditor = dual.getNextStartedActivity();
        assertEquals(DualPhotoFramesActivity.class.getName(), dualEditor.getComponent().getClassName());
        assertTrue(new File(dualEditor.getStringExtra("imagepath")).isFile());
    }
}
