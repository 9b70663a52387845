package fenretec;

import static fenretec.OnlinePictureDataActivityTest.list;
import static fenretec.OnlinePictureDataActivityTest.start;
import static fenretec.OnlinePictureDataActivityTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.midarex.photosuiteditor.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import testsupport.Web;
import unnamed.PictureItem;
import testsupport.Sandbox;

/** J25: a browsed picture opens the viewer, which downloads it through the sheet, reports it saved or shares it. */
@RunWith(RobolectricTestRunner.class)
public class SingleDPActivityTest {

    @Before
    public void setUp() {
        Sandbox.reset();
        Web.start();
    }

    static File saved(String name) {
        return new File(Environment.getExternalStorageDirectory(), "Photo Suit Editor/" + name);
    }

    static void click(SingleDPActivity viewer, int button) {
        viewer.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void browsedPictureOpensTheViewerWhichDownloadsIt() throws IOException {
        OnlinePictureDataActivity browser = start(OnlinePictureDataActivity.class, new Intent().putExtra("pictureDataFlag", 1), false);
        tap(list(browser), 1, R.id.imgPicture);
        Intent intent = shadowOf(browser).getNextStartedActivity();
        assertEquals(SingleDPActivity.class.getName(), intent.getComponent().getClassName());

        SingleDPActivity viewer = Robolectric.buildActivity(SingleDPActivity.class, intent).setup().get();
        assertEquals("Count : 2 / 2", ((TextView) viewer.findViewById(R.id.txtCount)).getText().toString());
        click(viewer, R.id.btnDPDownload);
        // The sheet hands the saved file to the media scanner, whose answer then reports it saved.
        assertTrue(Web.idleUntil(() -> ShadowMediaScannerConnection.getSavedPaths().contains(saved("sun.png").getPath()), 5000));
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/files/nature/sun.png")), Files.readAllBytes(saved("sun.png").toPath()));
    }

    /** A picture already saved is reported saved or shared through the chooser, with no download. */
    @Test
    public void savedPictureIsReportedSetAsWallpaperOrShared() throws IOException {
        saved("leaf.png").getParentFile().mkdirs();
        Files.copy(Paths.get("stubs/data/files/nature/leaf.png"), saved("leaf.png").toPath());
        Intent intent = new Intent().putExtra("f", new ArrayList<>(Collections.singletonList(new PictureItem("nature", "leaf.png"))));
        SingleDPActivity viewer = Robolectric.buildActivity(SingleDPActivity.class, intent).setup().get();

        click(viewer, R.id.btnDPDownload);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        click(viewer, R.id.btnShareDP);
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.midarex.photosuiteditor.provider", stream.getAuthority());
    }
}
