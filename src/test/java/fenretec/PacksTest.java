/*
 * Tests the two downloaders that fetch a zip, unpack it into the app's files folder and hand the
 * result on. Host is a bare AppCompatActivity that hosts a font download sheet or a pack page and
 * records the font it is told about. Failure cases point the web host property at an HttpServer or
 * a helper from SingleDPActivityTest that cuts the connection, and they restore it with Web.start
 * in finally. The last test replaces the AsyncTask executor to remove a pack page before its
 * download runs.
 */
package fenretec;

import static fenretec.SingleDPActivityTest.droppingFiles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.midarex.photosuiteditor.R;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import fenretec.fragments.DownloadFancyStyleText;
import fenretec.fragments.OnlinePictureDataOffline;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import testsupport.Web;
import unnamed.FancyFont;
import unnamed.FontSelectListener;
import testsupport.Sandbox;

/** A fancy font's zip and a picture pack's zip are downloaded and unpacked for the screen that shows them. */
@RunWith(RobolectricTestRunner.class)
public class PacksTest {

    /** A screen hosting the sheets and pack pages, told of the unpacked font. */
    public static class Host extends AppCompatActivity implements FontSelectListener {
        /**
         * Stays null until the download sheet calls onFontSelected; tests poll it to know the
         * unpack finished.
         */
        FancyFont font;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so the hosted sheets and pages inflate under
            // it.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onFontSelected(String fontName, Typeface typeface, int position) {
        }

        @Override
        public void onFontSelected(FancyFont fancyFont, int position) {
            // Only this overload records anything; the typeface overload is left empty.
            font = fancyFont;
        }
    }

    @Before
    public void setUp() {
        Sandbox.reset();
        Web.start();
    }

    @Test
    public void fancyFontZipIsUnpackedAndHandedToTheHost() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // Gson's lenient fromJson reads the unquoted names and single-quoted strings.
        FancyFont mono = new Gson().fromJson("{name: 'Mono', url: 'http://files.example/webservice/fonts/Mono.zip'}", FancyFont.class);
        DownloadFancyStyleText.newInstance(mono).show(host.getSupportFragmentManager(), "font");
        assertTrue(Web.idleUntil(() -> host.font != null, 5000));
        assertEquals("Mono", host.font.getName());
        // The archive's font file is unpacked into the files folder, and the downloaded zip is
        // deleted afterwards.
        assertTrue(new File(host.getFilesDir(), "DejaVuSansMono-Oblique.ttf").isFile());
        assertFalse(new File(host.getFilesDir(), "Mono.zip").exists());
    }

    @Test
    public void aFontZipCutOffMidwayIsNeitherUnpackedNorHandedOn() throws Exception {
        // A server that promises the whole archive but closes after its first bytes.
        byte[] zip = Files.readAllBytes(new File("stubs/data/files/fonts/Mono.zip").toPath());
        // Port 0 takes a free local port, which is then read back for the host property.
        HttpServer cutOff = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        cutOff.createContext("/", exchange -> {
            // The header promises the full archive length but only 20 bytes are written before
            // closing, so the client sees a short body.
            exchange.sendResponseHeaders(200, zip.length);
            exchange.getResponseBody().write(zip, 0, 20);
            exchange.close();
        });
        cutOff.start();
        System.setProperty("webservice.host", "http://127.0.0.1:" + cutOff.getAddress().getPort());
        try {
            Host host = Robolectric.buildActivity(Host.class).setup().get();
            FancyFont mono = new Gson().fromJson("{name: 'Mono', url: 'http://files.example/webservice/fonts/Mono.zip'}", FancyFont.class);
            DownloadFancyStyleText.newInstance(mono).show(host.getSupportFragmentManager(), "font");
            // idleUntil returns false after two seconds, so the host was never told of a font.
            assertFalse(Web.idleUntil(() -> host.font != null, 2000));
            // The partial zip is not left in the files folder.
            assertFalse(new File(host.getFilesDir(), "Mono.zip").exists());
        } finally {
            // Stops the server and restores the host even when an assertion fails.
            cutOff.stop(0);
            Web.start();
        }
    }

    @Test
    public void picturePackIsUnpackedAndAPictureGoesBackAsItsPath() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        OnlinePictureDataOffline pack = new OnlinePictureDataOffline();
        Bundle args = new Bundle();
        // Category 1 named "Hearts" is the pack the web helper serves.
        args.putInt("CATEGORY_ID", 1);
        args.putString("CATEGORY_NAME", "Hearts");
        pack.setArguments(args);
        // commitNow attaches the page at once, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pack).commitNow();
        RecyclerView grid = pack.getView().findViewById(R.id.recycler_view);
        // Waits for the pack's two pictures once the zip is downloaded and unpacked.
        assertTrue(Web.idleUntil(() -> grid.getChildCount() == 2, 5000));

        grid.getChildAt(0).findViewById(R.id.imgPicture).performClick();
        // Tapping a picture finishes the host with RESULT_OK.
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        File picked = new File(shadowOf(host).getResultIntent().getStringExtra("sticker_path"));
        // Pictures are unpacked into picdata/ plus the category name, and the returned path points
        // into that folder.
        assertEquals(new File(host.getFilesDir(), "picdata/Hearts"), picked.getParentFile());
        assertTrue(picked.isFile());
    }

    /**
     * Adds a pack page for the given category to the host at once and returns it, so tests can
     * read its view right away.
     */
    static OnlinePictureDataOffline addPack(Host host, int categoryId, String categoryName) {
        OnlinePictureDataOffline pack = new OnlinePictureDataOffline();
        Bundle args = new Bundle();
        args.putInt("CATEGORY_ID", categoryId);
        args.putString("CATEGORY_NAME", categoryName);
        pack.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pack).commitNow();
        return pack;
    }

    /** A category the server has no pack for shows the error panel instead of an endless spinner. */
    @Test
    public void categoryWithoutAPackShowsTheErrorPanel() {
        // Category 2 has no pack on the server.
        OnlinePictureDataOffline pack = addPack(Robolectric.buildActivity(Host.class).setup().get(), 2, "Stars");
        View panel = pack.getView().findViewById(R.id.noFrameAvailable);
        assertTrue(Web.idleUntil(() -> panel.getVisibility() == View.VISIBLE, 5000));
        // The spinner is hidden once the error panel shows.
        assertEquals(View.GONE, pack.getView().findViewById(R.id.progress).getVisibility());
    }

    /** A pack zip whose connection drops before any answer ends the spinner and offers the download button. */
    @Test
    public void failedPackDownloadOffersTheButtonAgain() throws IOException {
        // false makes the helper drop the connection before any answer.
        System.setProperty("webservice.host", droppingFiles(false));
        try {
            OnlinePictureDataOffline pack = addPack(Robolectric.buildActivity(Host.class).setup().get(), 1, "Hearts");
            View button = pack.getView().findViewById(R.id.btnStartDownload);
            assertTrue(Web.idleUntil(() -> button.getVisibility() == View.VISIBLE, 5000));
            // The spinner is hidden once the button is offered again.
            assertEquals(View.GONE, pack.getView().findViewById(R.id.progress).getVisibility());
        } finally {
            Web.start();
        }
    }

    /** A pack zip broken off halfway is neither kept nor unpacked, and the download button fetches it again. */
    @Test
    public void brokenOffPackIsNotUnpackedAndIsFetchedAgain() throws IOException {
        // true makes the helper break the zip off partway through.
        System.setProperty("webservice.host", droppingFiles(true));
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        OnlinePictureDataOffline pack;
        try {
            pack = addPack(host, 1, "Hearts");
            assertTrue(Web.idleUntil(() -> pack.getView().findViewById(R.id.btnStartDownload).getVisibility() == View.VISIBLE, 5000));
            // Neither the partial zip nor an unpacked folder is left behind.
            assertFalse(new File(host.getFilesDir(), "picdata/Hearts.zip").exists());
            assertFalse(new File(host.getFilesDir(), "picdata/Hearts").exists());
        } finally {
            // The host is restored before the button is clicked, so the retry reaches a working
            // server.
            Web.start();
        }
        // The download button starts a fresh download, which fills the grid with both pictures.
        pack.getView().findViewById(R.id.btnStartDownload).performClick();
        RecyclerView grid = pack.getView().findViewById(R.id.recycler_view);
        assertTrue(Web.idleUntil(() -> grid.getChildCount() == 2, 5000));
    }

    /** A pack page that goes away while its download waits to run stops the download, with no crash. */
    @Test
    public void leavingDuringThePackDownloadStopsIt() {
        List<Runnable> tasks = new ArrayList<>();
        // Queued AsyncTasks are collected here instead of running, so the test decides when the
        // download runs.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        OnlinePictureDataOffline pack = addPack(host, 1, "Hearts");
        // Waits until the page has queued its download task.
        assertTrue(Web.idleUntil(() -> !tasks.isEmpty(), 5000));
        // The page is removed before the queued task runs.
        host.getSupportFragmentManager().beginTransaction().remove(pack).commitNow();
        tasks.get(0).run();
        // Running the task after removal writes no zip, and the test finishes without a crash.
        assertFalse(new File(host.getFilesDir(), "picdata/Hearts.zip").exists());
    }
}
