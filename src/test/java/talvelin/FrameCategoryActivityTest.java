package talvelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.midarex.photosuiteditor.MenuSelection;
import com.midarex.photosuiteditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Web;
import testsupport.Sandbox;

/** The frames menu opens the categories of a frame type; a category opens its frames. */
@RunWith(RobolectricTestRunner.class)
public class FrameCategoryActivityTest {

    @Before
    public void setUp() {
        // Must run first, because Robolectric keeps ButterKnife's click-debounce flag and
        // FileProvider's cached roots from earlier tests.
        Sandbox.reset();
        // Starts the server only on the first call, but sets the webservice.host property on every
        // call, which undoes any test that changed it.
        Web.start();
    }

    private FrameCategoryActivity open(int frameType) {
        Intent intent = new Intent().putExtra("frameType", frameType);
        // setup() runs the activity through resume, which starts the fetch; results still arrive
        // only when the main looper is idled.
        return Robolectric.buildActivity(FrameCategoryActivity.class, intent).setup().get();
    }

    @Test
    public void menuOpensTheTypesCategoriesAndACategoryOpensItsFrames() {
        MenuSelection menu = Robolectric.buildActivity(MenuSelection.class).setup().get();
        menu.findViewById(R.id.mnPortraitPhotoFrames).performClick();
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(FrameCategoryActivity.class.getName(), started.getComponent().getClassName());

        FrameCategoryActivity activity = Robolectric.buildActivity(FrameCategoryActivity.class, started).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The category fetch finishes off the main thread, so the list fills only after repeated
        // idling; the test fails if nothing shows within 5000 ms.
        assertTrue(Web.idleUntil(() -> list.getChildCount() > 0, 5000));
        assertEquals(1, list.getAdapter().getItemCount());

        list.getChildAt(0).performClick();
        Intent frames = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnlineFrameListActivity.class.getName(), frames.getComponent().getClassName());
        // The category intent passes on the category name and the frame type the menu chose (2 for
        // portrait).
        assertEquals("portrait", frames.getStringExtra("category"));
        assertEquals(2, frames.getIntExtra("isPortrait", -1));
    }

    @Test
    public void categoriesAreReadFromTheCacheWhileItIsFresh() {
        final FrameCategoryActivity first = open(0);
        // Waiting for frames to be set ensures the first fetch has finished, which is what fills
        // the cache.
        assertTrue(Web.idleUntil(() -> first.frames != null, 5000));
        // From here every fetch fails, so the second open can show its 2 categories only from the
        // cache; the count is checked right after setup, with no idling.
        System.setProperty("webservice.host", "http://127.0.0.1:1");
        try {
            FrameCategoryActivity second = open(0);
            RecyclerView list = second.findViewById(R.id.recycler_view);
            assertEquals(2, list.getAdapter().getItemCount());
        } finally {
            Web.start();
        }
    }

    @Test
    public void aFailedFetchShowsTheEmptyState() {
        System.setProperty("webservice.host", "http://127.0.0.1:1");
        try {
            final FrameCategoryActivity activity = open(1);
            // Frame type 1 with a failing host: the empty-state view becomes visible once the
            // failure is handled, and the progress view is hidden.
            assertTrue(Web.idleUntil(() -> activity.noFrameAvailable.getVisibility() == View.VISIBLE, 5000));
            assertEquals(View.GONE, activity.progress.getVisibility());
        } finally {
            Web.start();
        }
    }
}
