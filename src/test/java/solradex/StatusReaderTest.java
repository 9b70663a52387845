/*
 * Opens the status reader over two fixed statuses, "First" and "Second", at a chosen page, and
 * checks its like, copy, share and quote-maker actions. Likes are checked through a
 * FavoriteRepository built on the same context, so the button label and the stored count must
 * agree. The hint test finds the TapTargetView among the window's decor children. It relies on a
 * saved preference surviving into a second reader. The last test uses the repository alone.
 */
package solradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.midarex.photosuiteditor.R;
import com.midarex.photosuiteditor.util.PreferenceHelper;

import fenretec.AddTextActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FavoriteRepository;
import unnamed.StatusItem;
import testsupport.Sandbox;

/** The status reader, and the liked-texts store it and the favourites tab rest on. */
@RunWith(RobolectricTestRunner.class)
public class StatusReaderTest {

    @Before
    public void resetStatics() {
        Sandbox.reset();
    }

    static StatusDetail open(int id) {
        ArrayList<StatusItem> posts = new ArrayList<>(Arrays.asList(new StatusItem("First"), new StatusItem("Second")));
        // The id extra is the starting page, so open(1) shows "Second" and open(0) shows "First".
        StatusDetail reader = Robolectric.buildActivity(StatusDetail.class, new Intent().putExtra("posts", posts).putExtra("id", id)).setup().get();
        // Idling runs the work posted during start-up, so labels and the hint are in place before
        // the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return reader;
    }

    @Test
    public void readerLikesCopiesSharesAndHandsTextToQuoteMaker() {
        StatusDetail reader = open(1);
        TextView txtLike = reader.findViewById(R.id.txtLike);
        FavoriteRepository favorites = new FavoriteRepository(reader);
        assertEquals("Like", txtLike.getText().toString());

        reader.findViewById(R.id.lnrLike).performClick();
        assertEquals("Liked", txtLike.getText().toString());
        assertEquals(1, favorites.getFavoriteCount("Second"));
        // A second tap undoes the like, and the count for "Second" drops back to 0.
        reader.findViewById(R.id.lnrLike).performClick();
        assertEquals("Like", txtLike.getText().toString());
        assertEquals(0, favorites.getFavoriteCount("Second"));

        reader.findViewById(R.id.lnrCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) reader.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Second", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        reader.findViewById(R.id.lnrShare).performClick();
        Intent send = shadowOf(reader).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Second", send.getStringExtra(Intent.EXTRA_TEXT));
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Besides the text, the share carries an image as a file Uri.
        assertEquals("file", image.getScheme());

        reader.findViewById(R.id.lnrFenreTec).performClick();
        Intent quote = shadowOf(reader).getNextStartedActivity();
        assertEquals(AddTextActivity.class.getName(), quote.getComponent().getClassName());
        assertEquals("Second", quote.getStringExtra("quote"));
        assertEquals(1, quote.getIntExtra("isFromStatusDetail", 0));
    }

    @Test
    public void likeStateFollowsThePage() {
        // "First" is liked before the reader opens on page 1, so only the move to page 0 can turn
        // the label to Liked.
        new FavoriteRepository(RuntimeEnvironment.getApplication()).addFavorite("First");
        StatusDetail reader = open(1);
        TextView txtLike = reader.findViewById(R.id.txtLike);
        assertEquals("Like", txtLike.getText().toString());
        ((ViewPager) reader.findViewById(R.id.container)).setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Liked", txtLike.getText().toString());
    }

    static View hint(StatusDetail reader) {
        ViewGroup decor = (ViewGroup) reader.getWindow().getDecorView();
        // Returns the first TapTargetView attached directly to the decor view, or null when there
        // is none.
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TapTargetView) {
                return decor.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void quoteMakerHintShowsUntilDismissedOnce() {
        StatusDetail reader = open(0);
        assertNotNull(hint(reader));
        hint(reader).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing the hint stores 1 under share_image; a second reader over page 0 then shows
        // no hint.
        assertEquals(1, new PreferenceHelper(reader).getSavedInt("share_image"));
        assertNull(hint(open(0)));
    }

    @Test
    public void favoritesListLatestFirstAndDropUnliked() {
        FavoriteRepository favorites = new FavoriteRepository(RuntimeEnvironment.getApplication());
        favorites.addFavorite("Old");
        favorites.addFavorite("New");
        // Old and New are added, Old is removed, and Newest is added, so the list comes back as
        // Newest then New, latest first.
        favorites.removeFavorite("Old");
        favorites.addFavorite("Newest");
        ArrayList<StatusItem> list = favorites.getFavorites();
        assertEquals(2, list.size());
        assertEquals("Newest", list.get(0).getText());
        assertEquals("New", list.get(1).getText());
    }
}
