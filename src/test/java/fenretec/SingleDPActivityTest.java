/*
 * Exercises the picture viewer and its download sheet against the test server. The helpers locate
 * the saved file under external storage, click a button and drain the main looper, and build a
 * viewer for one nature picture. Several tests swap the AsyncTask executor for a list, so the
 * download task is only queued. Once it appears, the test runs it by hand on its own thread.
 * droppingFiles puts a local proxy in front of the server to break off file transfers.
 */
package fenretec;

import static fenretec.OnlinePictureDataActivityTest.list;
import static fenretec.OnlinePictureDataActivityTest.start;
import static fenretec.OnlinePictureDataActivityTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.midarex.photosuiteditor.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import testsupport.Web;
import unnamed.PictureItem;
import testsupport.Sandbox;

/** A browsed picture opens the viewer, which downloads it through the sheet, reports it saved or shares it. */
@RunWith(RobolectricTestRunner.class)
public class SingleDPActivityTest {

    @Before
    public void setUp() {
        Sandbox.reset();
        Web.start();
    }

    static File saved(String name) {
        // saved("") names the folder itself, which uncreatableFileEndsTheDownload blocks with a
        // plain file.
        return new File(Environment.getExternalStorageDirectory(), "Photo Suit Editor/" + name);
    }

    static void click(SingleDPActivity viewer, int button) {
        // Idling the main looper after the click lets the work the click posted run before the
        // test checks the outcome.
        viewer.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    static SingleDPActivity viewer(String natureFile) {
        // The viewer reads its pictures from the "f" extra as a list, and a single item gives a
        // one-picture viewer.
        Intent intent = new Intent().putExtra("f", new ArrayList<>(Collections.singletonList(new PictureItem("nature", natureFile))));
        return Robolectric.buildActivity(SingleDPActivity.class, intent).setup().get();
    }

    /**
     * An in-process proxy to the stand-in server that passes its JSON answers on and drops the
     * connection on its files: at once, or (halfway) after half of the file's promised bytes.
     */
    static String droppingFiles(boolean halfway) throws IOException {
        String standIn = Web.start();
        // Port 0 lets the system choose a free port, which the returned URL reads back from the
        // bound address.
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", exchange -> {
            // Each request is replayed at the same path and query against the URL Web.start
            // returned, and the whole body is read before anything is sent.
            HttpURLConnection answer = (HttpURLConnection) new URL(standIn + exchange.getRequestURI()).openConnection();
            byte[] body = answer.getInputStream().readAllBytes();
            boolean json = answer.getContentType().startsWith("application/json");
            // JSON answers pass on whole. With halfway set, a file gets headers promising its full
            // length but only body.length / 2 bytes, for example 500 of 1000, before the close.
            // Without halfway, no headers are sent and the exchange is closed at once.
            if (json || halfway) {
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body, 0, json ? body.length : body.length / 2);
            }
            exchange.close();
        });
        proxy.start();
        return "http://127.0.0.1:" + proxy.getAddress().getPort();
    }

    @Test
    public void browsedPictureOpensTheViewerWhichDownloadsIt() throws IOException {
        OnlinePictureDataActivity browser = start(OnlinePictureDataActivity.class, new Intent().putExtra("pictureDataFlag", 1), false);
        // Row 1 is the second of the two pictures, which the viewer's counter shows as 2 / 2.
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
        // The file is placed where saved points before the viewer opens, which is what lets the
        // download button report it without any network use.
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

    /** A download the network breaks off leaves no file behind, and is neither reported saved nor shared. */
    @Test
    public void brokenOffDownloadIsNotKept() throws IOException {
        List<Runnable> tasks = new ArrayList<>();
        // From here on, every AsyncTask the code starts is only queued in tasks, so the broken-off
        // download can be run synchronously.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        System.setProperty("webservice.host", droppingFiles(true));
        try {
            click(viewer("sun.png"), R.id.btnDPDownload);
            assertTrue(Web.idleUntil(() -> !tasks.isEmpty(), 5000));
            // Running the task here makes it end before the assertions, so the missing file and
            // the empty scanner list are its final outcome.
            tasks.get(0).run();
            assertFalse(saved("sun.png").exists());
            assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        } finally {
            Web.start();
        }
    }

    /** When the file cannot be created (a file holds the folder's name), the download ends without a crash. */
    @Test
    public void uncreatableFileEndsTheDownload() throws IOException {
        List<Runnable> tasks = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        saved("").getParentFile().mkdirs();
        // A regular file now holds the folder's path, so the folder and any file under it cannot
        // be created.
        assertTrue(saved("").createNewFile());
        click(viewer("sun.png"), R.id.btnDPDownload);
        assertTrue(Web.idleUntil(() -> !tasks.isEmpty(), 5000));
        // The test passes if run returns without throwing and nothing reaches the media scanner.
        tasks.get(0).run();
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
    }

    /** A sheet dismissed before the server answers starts no download. */
    @Test
    public void sheetDismissedBeforeTheAnswerStartsNoDownload() {
        List<Runnable> tasks = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        SingleDPActivity viewer = viewer("sun.png");
        viewer.findViewById(R.id.btnDPDownload).performClick();
        // Executes the pending transaction so the "showSpeed" sheet is attached and can be found
        // by tag. The main looper has not been idled since the click.
        viewer.getSupportFragmentManager().executePendingTransactions();
        ((DialogFragment) viewer.getSupportFragmentManager().findFragmentByTag("showSpeed")).dismiss();
        // No task may be queued within 1000, so idleUntil returning false is the passing case.
        assertFalse(Web.idleUntil(() -> !tasks.isEmpty(), 1000));
    }
}
