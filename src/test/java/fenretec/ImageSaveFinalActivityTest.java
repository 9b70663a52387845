/*
 * Checks the screen shown after a quote is saved. setUp writes a PNG into the app's folder on
 * external storage and keeps the same bitmap in FenreTecActivity.stickerSnapshot. open() starts
 * the screen with that path and waits until the app list from the web helper has an adapter. One
 * test covers preview, share and navigation; the other reopens the screen with the web host
 * redirected, to show that the app list survives, and checks the back result. pointBackAtTheServer
 * restores the host after every test.
 */
package fenretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midarex.photosuiteditor.R;
import com.midarex.photosuiteditor.SavedAndLikedVideoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Web;
import testsupport.Sandbox;

/** The saved quote is shown with its path, shared, and other apps are listed. */
@RunWith(RobolectricTestRunner.class)
public class ImageSaveFinalActivityTest {

    /**
     * Absolute path of the saved PNG, passed to the screen as "savedQuoteUrl".
     */
    private String saved;

    @Before
    public void setUp() throws IOException {
        Sandbox.reset();
        Web.start();
        // As the quote maker leaves it: a PNG in the app's folder and its snapshot.
        File file = new File(Environment.getExternalStorageDirectory(), "Photo Suit Editor/IMG_1.png");
        // The parent folder may not exist in a fresh sandbox, so it is created before writing.
        file.getParentFile().mkdirs();
        FenreTecActivity.stickerSnapshot = Pics.photo();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 with PNG; the file content matches the snapshot bitmap.
            FenreTecActivity.stickerSnapshot.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        saved = file.getAbsolutePath();
    }

    @After
    public void pointBackAtTheServer() {
        // The cache test changes the web host property, so it is reset after every test whether or
        // not the test passed.
        Web.start();
    }

    private ImageSaveFinalActivity open() {
        ImageSaveFinalActivity activity = Robolectric.buildActivity(ImageSaveFinalActivity.class,
                new Intent().putExtra("savedQuoteUrl", saved)).setup().get();
        RecyclerView apps = activity.findViewById(R.id.rvAds);
        // Waits up to ten seconds for the app list to be filled, since it is loaded in the
        // background.
        assertTrue(Web.idleUntil(() -> apps.getAdapter() != null, 10000));
        return activity;
    }

    @Test
    public void savedQuoteIsShownSharedAndFollowedByOtherApps() {
        ImageSaveFinalActivity activity = open();
        ImageView preview = activity.findViewById(R.id.iv_Show_Image);
        // assertSame proves the preview shows the very snapshot object, not a bitmap decoded again
        // from the file.
        assertSame(FenreTecActivity.stickerSnapshot, ((BitmapDrawable) preview.getDrawable()).getBitmap());
        assertEquals(saved, ((TextView) activity.findViewById(R.id.ic_path)).getText().toString());
        // The web helper's app list has two entries.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rvAds)).getAdapter().getItemCount());

        // The share button sends the file to one named package with ACTION_SEND.
        activity.findViewById(R.id.iv_whatsapp).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI from the app's file provider authority, not a file path.
        assertEquals("com.midarex.photosuiteditor.provider", stream.getAuthority());
        // The shared text carries the app's store link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.midarex.photosuiteditor"));

        activity.findViewById(R.id.btnViewSavedImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SavedAndLikedVideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Viewing saved images starts the saved list and closes this screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherAppsComeFromTheCacheWithinHalfAnHourAndBackAnswersOk() {
        // The first open loads the app list and fills the cache.
        open();
        // Points the web host at a local port the test expects no answer from, so only cached data
        // can fill the list.
        System.setProperty("webservice.host", "http://127.0.0.1:9");
        ImageSaveFinalActivity activity = open();
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rvAds)).getAdapter().getItemCount());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Back answers RESULT_OK, which the quote maker takes as a signal to close too.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
