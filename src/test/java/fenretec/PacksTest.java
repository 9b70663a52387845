package fenretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.midarex.photosuiteditor.R;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import fenretec.fragments.DownloadFancyStyleText;
import fenretec.fragments.OnlinePictureDataOffline;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Web;
import unnamed.FancyFont;
import unnamed.FontSelectListener;
import testsupport.Sandbox;

/** J26: a fancy font's zip and a picture pack's zip are downloaded and unpacked for the screen that shows them. */
@RunWith(RobolectricTestRunner.class)
public class PacksTest {

    /** A screen hosting the sheets and pack pages, told of the unpacked font. */
    public static class Host extends AppCompatActivity implements FontSelectListener {
        FancyFont font;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onFontSelected(String fontName, Typeface typeface, int position) {
        }

        @Override
        public void onFontSelected(FancyFont fancyFont, int position) {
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
        FancyFont mono = new Gson().fromJson("{name: 'Mono', url: 'http://files.example/webservice/fonts/Mono.zip'}", FancyFont.class);
        DownloadFancyStyleText.newInstance(mono).show(host.getSupportFragmentManager(), "font");
        assertTrue(Web.idleUntil(() -> host.font != null, 5000));
        assertEquals("Mono", host.font.getName());
        assertTrue(new File(host.getFilesDir(), "DejaVuSansMono-Oblique.ttf").isFile());
        assertFalse(new File(host.getFilesDir(), "Mono.zip").exists());
    }

    @Test
    public void aFontZipCutOffMidwayIsNeitherUnpackedNorHandedOn() throws Exception {
        // A server that promises the whole archive but closes after its first bytes.
        byte[] zip = Files.readAllBytes(new File("stubs/data/files/fonts/Mono.zip").toPath());
        HttpServer cutOff = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        cutOff.createContext("/", exchange -> {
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
            assertFalse(Web.idleUntil(() -> host.font != null, 2000));
            assertFalse(new File(host.getFilesDir(), "Mono.zip").exists());
        } finally {
            cutOff.stop(0);
            Web.start();
        }
    }

    @Test
    public void picturePackIsUnpackedAndAPictureGoesBackAsItsPath() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        OnlinePictureDataOffline pack = new OnlinePictureDataOffline();
        Bundle args = new Bundle();
        args.putInt("CATEGORY_ID", 1);
        args.putString("CATEGORY_NAME", "Hearts");
        pack.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pack).commitNow();
        RecyclerView grid = pack.getView().findViewById(R.id.recycler_view);
        assertTrue(Web.idleUntil(() -> grid.getChildCount() == 2, 5000));

        grid.getChildAt(0).findViewById(R.id.imgPicture).performClick();
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        File picked = new File(shadowOf(host).getResultIntent().getStringExtra("sticker_path"));
        assertEquals(new File(host.getFilesDir(), "picdata/Hearts"), picked.getParentFile());
        assertTrue(picked.isFile());
    }
}
