/*
 * Tests the online sticker picker and provides static helpers that other picture screen tests
 * reuse. start() builds a screen, optionally marks it as started for a result, and waits until
 * list() finds laid-out rows. list() reads the picker's first pager page grid, or else the
 * screen's own recycler view. tap() clicks a view inside a row, and assertPicked waits for the
 * picker to finish and then compares the returned file's bytes with the file under
 * stubs/data/files. The tests cover picking, the drawer and a repeat start served only from the
 * cache.
 */
package fenretec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.midarex.photosuiteditor.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testsupport.Web;
import testsupport.Sandbox;

/** The online sticker picker hands a picked sticker's local file back to the editor. */
@RunWith(RobolectricTestRunner.class)
public class OnlinePictureDataActivityTest {

    @Before
    public void setUp() {
        Sandbox.reset();
        Web.start();
    }

    /** Starts a picture screen, for a result as the editors do (forResult) or not; waits for its list. */
    static <T extends Activity> T start(Class<T> screen, Intent intent, boolean forResult) {
        // The controller is built but not set up yet, so the calling activity can be set before
        // onCreate reads it.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        if (forResult) {
            // A non-null calling activity makes the screen behave as one opened for a result.
            shadowOf(controller.get()).setCallingActivity(new ComponentName("com.midarex.photosuiteditor", "talvelin.ImageEditingActivity"));
        }
        T activity = controller.setup().get();
        // Waits up to five seconds for the list to exist and to show at least one row.
        assertTrue(Web.idleUntil(() -> list(activity) != null && list(activity).getChildCount() > 0, 5000));
        return activity;
    }

    /** The picture list: the first category page's grid in the picker, else the screen's own list. */
    static RecyclerView list(Activity activity) {
        if (activity instanceof OnlinePictureDataActivity) {
            // FragmentPagerAdapter tags its pages "android:switcher:" + pager id + ":" + position,
            // so this finds page 0.
            Fragment page = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.catViewPager + ":0");
            // Returns null while the page is not yet added or has no view, which the waiting loop
            // in start() treats as not ready.
            return page == null || page.getView() == null ? null : (RecyclerView) page.getView().findViewById(R.id.recycler_view);
        }
        return activity.findViewById(R.id.recycler_view);
    }

    static void tap(RecyclerView list, int row, int viewId) {
        // Rows are counted among laid-out children, so the row must be on screen.
        list.getChildAt(row).findViewById(viewId).performClick();
    }

    /** The picked file's bytes equal the stand-in server's picture. */
    static void assertPicked(String serverFile, Activity picker) throws IOException {
        // The picker finishes only after the picked file has been written locally, so this waits
        // up to five seconds.
        assertTrue(Web.idleUntil(picker::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        File picked = new File(shadowOf(picker).getResultIntent().getStringExtra("sticker_path"));
        // A byte-for-byte match shows the local file is a complete copy of the served picture.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/files", serverFile)), Files.readAllBytes(picked.toPath()));
    }

    @Test
    public void pickedStickerGoesBackToTheEditorAsALocalFile() throws IOException {
        // The same flag value and started-for-result setup are used by every test here.
        OnlinePictureDataActivity picker = start(OnlinePictureDataActivity.class, new Intent().putExtra("pictureDataFlag", 3), true);
        ViewPager pager = picker.findViewById(R.id.catViewPager);
        // The web helper serves two categories, and "Hearts" is first.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Hearts", pager.getAdapter().getPageTitle(0));
        tap(list(picker), 0, R.id.imgPicture);
        assertPicked("hearts/heart_red.png", picker);
    }

    @Test
    public void drawerRowOpensThatCategoryPage() {
        OnlinePictureDataActivity picker = start(OnlinePictureDataActivity.class, new Intent().putExtra("pictureDataFlag", 3), true);
        RecyclerView drawer = picker.findViewById(R.id.rvNavMenu);
        // Drawer rows are loaded asynchronously, so the test waits for both before clicking the
        // second.
        assertTrue(Web.idleUntil(() -> drawer.getChildCount() == 2, 5000));
        drawer.getChildAt(1).performClick();
        // Clicking drawer row 1 moves the pager to page 1.
        assertEquals(1, ((ViewPager) picker.findViewById(R.id.catViewPager)).getCurrentItem());
    }

    /** Within half an hour the categories and pictures come from the cache files, with no server. */
    @Test
    public void freshCacheServesThePickerWithoutTheServer() {
        // The first start fills the category and picture cache files.
        start(OnlinePictureDataActivity.class, new Intent().putExtra("pictureDataFlag", 3), true);
        System.setProperty("webservice.host", "http://127.0.0.1:9");
        try {
            OnlinePictureDataActivity again = start(OnlinePictureDataActivity.class, new Intent().putExtra("pictureDataFlag", 3), true);
            // Two pictures still show although the host cannot answer.
            assertEquals(2, list(again).getAdapter().getItemCount());
        } finally {
            // Restores the host even when the assertion fails, so later tests reach the server.
            Web.start();
        }
    }
}
