/*
 * Robolectric tests for MoreAppsActivity, which shows the other apps as a list and opens a store
 * page when a row is tapped. Sandbox.reset clears static state before each test, and Web.start
 * runs after each one. openList builds the activity and waits until the recycler view has an
 * adapter and at least one child, so both tests start from a filled list. The cache test opens the
 * list twice and changes the webservice.host property between the two opens.
 */
package com.midarex.photosuiteditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Web;
import testsupport.Sandbox;

/** More apps: the other apps from the web service, cached for 24 h; a tap opens the store page. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsActivityTest {

    @Before
    public void resetStatics() {
        Sandbox.reset();
    }

    @After
    public void pointBackAtTheServer() {
        // This runs after every test, including the cache test that overrides webservice.host, so
        // the next test begins with a fresh Web.start.
        Web.start();
    }

    /**
     * Fails the calling test if the list is still empty after the 10000 ms limit given to
     * Web.idleUntil. Otherwise it returns an activity already taken through setup.
     */
    static MoreAppsActivity openList() {
        MoreAppsActivity activity = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertTrue(Web.idleUntil(() -> list.getAdapter() != null && list.getChildCount() > 0, 10000));
        return activity;
    }

    @Test
    public void listsTheOtherAppsAndOpensTheStorePage() {
        Web.start();
        MoreAppsActivity activity = openList();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        // Once the rows are shown, the loading indicator must be hidden rather than just
        // invisible.
        assertEquals(View.GONE, activity.progress.getVisibility());
        list.getChildAt(0).performClick();
        String store = shadowOf(activity).getNextStartedActivity().getDataString();
        // Either of the two apps may sit in the first row, so the pattern accepts both package ids
        // in a market details URI.
        assertTrue(store.matches("market://details\\?id=com\\.midarex\\.(collagemaker|quotewriter)"));
    }

    @Test
    public void withinADayTheListComesFromTheCacheWithoutTheServer() {
        Web.start();
        openList();
        // The first openList filled the cache from the test server. After this redirect, a second
        // list of two items can only have come from that cache.
        System.setProperty("webservice.host", "http://127.0.0.1:9");
        RecyclerView list = openList().findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
