/*
 * Tests the saved-items screen and the media viewer against real files in the app's folder on
 * external storage. picture writes a small PNG under any name, and appFolder is the folder named
 * after the app_name string. tab idles the main looper and then reads the RecyclerView of the
 * fragment at a given index. The delete test hands the viewer's result back to the list activity
 * with receiveResult to check the refresh. The save test starts the viewer directly from an intent
 * with its extras.
 */
package com.midarex.photosuiteditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.FavoriteRepository;
import testsupport.Sandbox;

/** The saved stuff tabs and the media viewer: save a copy, delete (the list refreshes on 109). */
@RunWith(RobolectricTestRunner.class)
public class SavedMediaTest {

    @Before
    public void resetStatics() {
        Sandbox.reset();
    }

    static File picture(File dir, String name) throws Exception {
        // Creating the directory first keeps FileOutputStream from failing when the folder does
        // not exist yet.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bytes are always PNG, whatever extension the name carries. So IMG_2.jpg in the
            // listing test is still a decodable image.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static File appFolder() {
        return new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    static RecyclerView tab(SavedAndLikedVideoActivity activity, int position) {
        // Idling lets pending fragment transactions and adapter setup run, so the fragment at this
        // index has a view and a filled list.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(position);
        return fragment.getView().findViewById(R.id.rvListing);
    }

    @Test
    public void savedStuffListsTheSavedPicturesAndTheFavouriteQuotes() throws Exception {
        picture(appFolder(), "IMG_1.png");
        picture(appFolder(), "IMG_2.jpg");
        // This empty text file sits next to the two pictures. The expected count of 2 in tab 0
        // shows that it is left out.
        new File(appFolder(), "notes.txt").createNewFile();
        // This one favourite quote is the single item expected in tab 1.
        new FavoriteRepository(RuntimeEnvironment.getApplication()).addFavorite("Keep smiling");
        SavedAndLikedVideoActivity activity = Robolectric.buildActivity(SavedAndLikedVideoActivity.class).setup().get();
        assertEquals(2, tab(activity, 0).getAdapter().getItemCount());
        assertEquals(1, tab(activity, 1).getAdapter().getItemCount());
    }

    @Test
    public void viewerDeletesTheFileAndTheListRefreshes() throws Exception {
        File first = picture(appFolder(), "IMG_1.png");
        picture(appFolder(), "IMG_2.png");
        SavedAndLikedVideoActivity saved = Robolectric.buildActivity(SavedAndLikedVideoActivity.class).setup().get();
        RecyclerView list = tab(saved, 0);
        // Tapping row 0 must start the viewer for a result, not with a plain start.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult open = shadowOf(saved).getNextStartedActivityForResult();
        assertEquals(109, open.requestCode);
        // The saved list sends 0 in this extra, while the save test below starts the viewer with
        // 1.
        assertEquals(0, open.intent.getIntExtra("isFromWastatus", -1));

        OfflineVideoPlayActivity viewer = Robolectric.buildActivity(OfflineVideoPlayActivity.class, open.intent).setup().get();
        // The first path in the items list is taken as the picture on screen, and it must be gone
        // from disk after the delete is confirmed.
        String shown = open.intent.getStringArrayListExtra("items").get(0);
        shadowOf(viewer).clickMenuItem(R.id.action_delete);
        // The dialog's rl_rate view acts as the confirm button for the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_rate).performClick();
        assertFalse(new File(shown).exists());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        // The extra is read as isDelted with a default of 0, so the viewer must put exactly that
        // key with the value 1.
        assertEquals(1, shadowOf(viewer).getResultIntent().getIntExtra("isDelted", 0));

        // With the viewer's result handed back, the saved tab must reload from disk, going from
        // two pictures to one.
        shadowOf(saved).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(viewer).getResultIntent());
        assertEquals(1, tab(saved, 0).getAdapter().getItemCount());
    }

    @Test
    public void viewerSavesACopyOnceAndOpensAtTheGivenPage() throws Exception {
        // The pictures live in the cache directory, outside the app folder, so a save has to write
        // a new copy into appFolder.
        File elsewhere = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shared");
        ArrayList<String> items = new ArrayList<>(Arrays.asList(
                picture(elsewhere, "a.png").getPath(), picture(elsewhere, "b.png").getPath()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfflineVideoPlayActivity.class)
                .putStringArrayListExtra("items", items).putExtra("id", 1).putExtra("isFromWastatus", 1);
        OfflineVideoPlayActivity viewer = Robolectric.buildActivity(OfflineVideoPlayActivity.class, intent).setup().get();
        viewer.findViewById(R.id.btnSave).performClick();
        assertTrue(new File(appFolder(), "b.png").exists());
        assertEquals("Saved In Gallery !", ShadowToast.getTextOfLatestToast());
        // A second save of the same page through the settings menu item only shows the
        // already-saved toast.
        shadowOf(viewer).clickMenuItem(R.id.action_settings);
        assertEquals("Already Saved !", ShadowToast.getTextOfLatestToast());
    }
}
