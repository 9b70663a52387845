/*
 * Walks the status screens from categories through sub-categories to the status list against the
 * test server. Each screen starts the next for a result with request code 16 and passes on the
 * isFromFenreTec value it was given. The tests build every next screen from the intent the
 * previous one started. With value 2 a status row opens the reader. With value 1 it returns its
 * text as the "shayari" extra, which each screen hands back to its caller.
 */
package solradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midarex.photosuiteditor.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import testsupport.Web;
import testsupport.Sandbox;

/** The status browser and picking a status for an editor, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StatusBrowserTest {

    @Before
    public void startServer() {
        Sandbox.reset();
        Web.start();
    }

    /** Waits for the screen's list and clicks the view with the given id in its first row. */
    static void clickInFirstRow(Activity activity, int expectedRows, int id) {
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Rows appear only after the server answers, so the wait covers both the adapter being set
        // and at least one child laid out, within a bound of 10000.
        assertTrue(Web.idleUntil(() -> list.getAdapter() != null && list.getChildCount() > 0, 10000));
        assertEquals(expectedRows, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    static ShadowActivity.IntentForResult next(Activity activity, Class<?> screen) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        // Every hop checked in these tests uses request code 16.
        assertEquals(16, started.requestCode);
        return started;
    }

    @Test
    public void browsesCategoriesToStatusesThenSharesAndOpensReader() {
        // Started with isFromFenreTec 2, the chain ends in the reader rather than returning a
        // pick.
        Activity categories = Robolectric.buildActivity(AllCategories.class, new Intent().putExtra("isFromFenreTec", 2)).setup().get();
        clickInFirstRow(categories, 3, 0);
        Intent subIntent = next(categories, StatusSubCategoryActivity.class).intent;
        assertEquals(1, subIntent.getIntExtra("cat_id", 0));
        assertEquals("Love", subIntent.getStringExtra("title"));
        // The value 2 given to the categories reaches the sub-category screen unchanged.
        assertEquals(2, subIntent.getIntExtra("isFromFenreTec", 0));

        Activity subCategories = Robolectric.buildActivity(StatusSubCategoryActivity.class, subIntent).setup().get();
        clickInFirstRow(subCategories, 2, 0);
        Intent openIntent = next(subCategories, StatusOpenActivity.class).intent;
        assertEquals(11, openIntent.getIntExtra("sub_cat_id", 0));
        assertEquals("Sweet Love", openIntent.getStringExtra("title"));
        assertEquals(2, openIntent.getIntExtra("isFromFenreTec", 0));

        Activity statuses = Robolectric.buildActivity(StatusOpenActivity.class, openIntent).setup().get();
        clickInFirstRow(statuses, 2, R.id.txtShare);
        Intent chooser = shadowOf(statuses).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The first row's own text is read back, so the shared text is checked against what the
        // list shows.
        String firstText = ((TextView) ((RecyclerView) statuses.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.txtStatus)).getText().toString();
        assertEquals(firstText, send.getStringExtra(Intent.EXTRA_TEXT));

        clickInFirstRow(statuses, 2, 0);
        Intent reader = shadowOf(statuses).getNextStartedActivity();
        assertEquals(StatusDetail.class.getName(), reader.getComponent().getClassName());
        assertEquals(2, ((ArrayList<?>) reader.getSerializableExtra("posts")).size());
        // Clicking row 0 opens the reader with both statuses and starting position 0.
        assertEquals(0, reader.getIntExtra("id", -1));
    }

    @Test
    public void pickedStatusReturnsAsShayariThroughTheChain() {
        Activity categories = Robolectric.buildActivity(AllCategories.class, new Intent().putExtra("isFromFenreTec", 1)).setup().get();
        clickInFirstRow(categories, 3, 0);
        ShadowActivity.IntentForResult toSub = next(categories, StatusSubCategoryActivity.class);
        Activity subCategories = Robolectric.buildActivity(StatusSubCategoryActivity.class, toSub.intent).setup().get();
        clickInFirstRow(subCategories, 2, 0);
        ShadowActivity.IntentForResult toOpen = next(subCategories, StatusOpenActivity.class);
        assertEquals(1, toOpen.intent.getIntExtra("isFromFenreTec", 0));
        Activity statuses = Robolectric.buildActivity(StatusOpenActivity.class, toOpen.intent).setup().get();
        clickInFirstRow(statuses, 2, 0);
        String text = ((TextView) ((RecyclerView) statuses.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.txtStatus)).getText().toString();

        // The picked row closes the list with the text; each screen hands it back to its caller.
        assertTrue(statuses.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(statuses).getResultCode());
        Intent picked = shadowOf(statuses).getResultIntent();
        assertEquals(text, picked.getStringExtra("shayari"));
        // Answering the sub-category screen with the intent it started makes it finish, and its
        // result then carries the same text up to the categories.
        shadowOf(subCategories).receiveResult(toOpen.intent, Activity.RESULT_OK, picked);
        assertTrue(subCategories.isFinishing());
        shadowOf(categories).receiveResult(toSub.intent, Activity.RESULT_OK, shadowOf(subCategories).getResultIntent());
        assertTrue(categories.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(categories).getResultCode());
        assertEquals(text, shadowOf(categories).getResultIntent().getStringExtra("shayari"));
    }

    @Test
    public void aCategoryWithoutSubCategoriesSaysSo() {
        // Category id 9 has no sub-categories on the test server.
        Activity subCategories = Robolectric.buildActivity(StatusSubCategoryActivity.class, new Intent().putExtra("cat_id", 9)).setup().get();
        final View empty = subCategories.findViewById(R.id.noFrameAvailable);
        assertTrue(Web.idleUntil(() -> empty.getVisibility() == View.VISIBLE, 10000));
        assertEquals("No Sub Category Found", ((TextView) subCategories.findViewById(R.id.txtMsg)).getText().toString());
    }

    @Test
    public void categoriesShowAnErrorWhenTheServiceIsUnreachable() {
        // Port 1 on the loopback address replaces the test server's host for this test.
        System.setProperty("webservice.host", "http://127.0.0.1:1");
        Activity categories = Robolectric.buildActivity(AllCategories.class).setup().get();
        final TextView msg = categories.findViewById(R.id.txtMsg);
        assertTrue(Web.idleUntil(() -> msg.getVisibility() == View.VISIBLE, 10000));
        assertEquals("Error In Calling", msg.getText().toString());
    }
}
