/*
 * Walks the picture picker through two screens, using helpers shared from
 * OnlinePictureDataActivityTest against the test server. The section list starts the grid for a
 * result, and the test builds the grid from that very intent. It then feeds the grid's result back
 * into the section list, so the pick travels back up. The last test points the web host at a
 * loopback port to reach the error path.
 */
package fenretec;

import static fenretec.OnlinePictureDataActivityTest.assertPicked;
import static fenretec.OnlinePictureDataActivityTest.list;
import static fenretec.OnlinePictureDataActivityTest.start;
import static fenretec.OnlinePictureDataActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.midarex.photosuiteditor.R;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import testsupport.Web;
import testsupport.Sandbox;

/** A section list opens a category's picture grid; the picked picture passes back through both. */
@RunWith(RobolectricTestRunner.class)
public class SectionPictureDataActivityTest {

    @Before
    public void setUp() {
        Sandbox.reset();
        Web.start();
    }

    @Test
    public void sectionOpensItsGridAndThePickPassesBack() throws IOException {
        SectionPictureDataActivity sections = start(SectionPictureDataActivity.class, new Intent().putExtra("pictureDataFlag", 3), true);
        // The server gives two rows, and the first is the Hearts category with id 1.
        assertEquals(2, list(sections).getAdapter().getItemCount());
        tap(list(sections), 0, R.id.txtPictureName);
        ShadowActivity.IntentForResult grid = shadowOf(sections).getNextStartedActivityForResult();
        // The grid is started for a result with code 2000; receiveResult below reuses this same
        // intent to answer it.
        assertEquals(2000, grid.requestCode);
        assertEquals(1, grid.intent.getIntExtra("CATEGORY_ID", 0));
        assertEquals("Hearts", grid.intent.getStringExtra("CATEGORY_NAME"));

        OnlineSinglePicDataActivity pictures = start(OnlineSinglePicDataActivity.class, grid.intent, true);
        tap(list(pictures), 1, R.id.imgPicture);
        assertPicked("hearts/heart_pink.png", pictures);

        shadowOf(sections).receiveResult(grid.intent, Activity.RESULT_OK, shadowOf(pictures).getResultIntent());
        assertPicked("hearts/heart_pink.png", sections);
    }

    @Test
    public void sectionCoverIsPickedDirectly() throws IOException {
        SectionPictureDataActivity sections = start(SectionPictureDataActivity.class, new Intent().putExtra("pictureDataFlag", 3), true);
        // Tapping the image of the second row picks its picture without starting a grid.
        tap(list(sections), 1, R.id.imgPicture);
        assertPicked("stars/star_gold.png", sections);
    }

    @Test
    public void unreachableServerShowsTheErrorPanel() {
        // Points the web host at port 9 on the loopback address instead of the test server;
        // Web.start in finally runs even when an assertion fails.
        System.setProperty("webservice.host", "http://127.0.0.1:9");
        try {
            Intent intent = new Intent().putExtra("CATEGORY_ID", 2).putExtra("CATEGORY_NAME", "Stars");
            OnlineSinglePicDataActivity pictures = Robolectric.buildActivity(OnlineSinglePicDataActivity.class, intent).setup().get();
            View panel = pictures.findViewById(R.id.noFrameAvailable);
            assertTrue(Web.idleUntil(() -> panel.getVisibility() == View.VISIBLE, 5000));
            assertEquals("Error In Calling", ((TextView) pictures.findViewById(R.id.txtMsg)).getText().toString());
        } finally {
            Web.start();
        }
    }
}
