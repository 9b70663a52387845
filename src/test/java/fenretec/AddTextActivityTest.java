/*
 * Drives the text editor screen under Robolectric, with the keyboard and font tests sharing one
 * pattern. Each test opens the activity with an intent and waits on the main looper, or on
 * Web.idleUntil for the downloaded font lists. It then types by pressing keys through a fresh
 * KeyboardActionHandler, and checks the text and the intent or result that the save menu item
 * produces. Sandbox.reset and Web.start run before every test so files and the web host start out
 * the same. press reads whatever keyboard the static AddTextActivity.keyboardView holds at that
 * moment.
 */
package fenretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.midarex.photosuiteditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stickerviewlib.TextSticker;

import testsupport.Web;
import testsupport.Sandbox;

/** The text editor with downloaded fonts and the script keyboards hands the text on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddTextActivityTest {

    @Before
    public void setUp() {
        // Resets sandboxed state and restarts the web helper, so downloads or a host setting
        // changed by one test do not carry into the next.
        Sandbox.reset();
        Web.start();
    }

    private static AddTextActivity open(Intent intent) {
        // setup() runs create, start and resume, and idling the main looper then runs posted work
        // before the test looks at any view.
        AddTextActivity activity = Robolectric.buildActivity(AddTextActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Presses a key of the keyboard on screen the way KeyboardView sends it. */
    private static void press(AddTextActivity activity, String language, String label) {
        // A new handler is built for each press, bound to the edit field, the shared keyboard view
        // and the language name, so it sees whichever keyboard page an earlier press switched to.
        AddTextActivity.KeyboardActionHandler handler = activity.new KeyboardActionHandler(activity,
                activity.findViewById(R.id.edittext), AddTextActivity.keyboardView, language);
        for (Keyboard.Key key : AddTextActivity.keyboardView.getKeyboard().getKeys()) {
            // String.valueOf turns a null label into "null", so keys without a label never match a
            // real label.
            if (label.equals(String.valueOf(key.label))) {
                // Keys that carry text go through onText; the rest send their first code, with the
                // whole code array, to onKey.
                if (key.text != null) {
                    handler.onText(key.text);
                } else {
                    handler.onKey(key.codes[0], key.codes);
                }
                // Only the first key whose label matches is pressed.
                return;
            }
        }
        // A label missing from the keyboard shown fails the test instead of leaving the text
        // unchanged.
        throw new AssertionError("no key " + label);
    }

    @Test
    public void quoteTypedWithADownloadedFontAndTheGujaratiKeyboardOpensTheQuoteMaker() {
        // As StatusDetail opens it for a status text.
        AddTextActivity activity = open(new Intent().putExtra("quote", "Hi ").putExtra("isFromStatusDetail", 1));
        RecyclerView categories = activity.findViewById(R.id.rvFontCategory);
        RecyclerView fonts = activity.findViewById(R.id.rvFont);
        // Waits up to ten seconds for the two font categories served by the web helper to be laid
        // out as rows.
        assertTrue(Web.idleUntil(() -> categories.getChildCount() == 2, 10000));
        // The row is as tall as its items, so both lines of each category show.
        TextView status = categories.getChildAt(0).findViewById(R.id.txtStatus);
        assertTrue(status.getHeight() >= status.getLineHeight());
        categories.getChildAt(0).performClick();
        // Clicking a category loads its fonts asynchronously, so the test waits for an adapter and
        // at least one row before picking.
        assertTrue(Web.idleUntil(() -> fonts.getAdapter() != null && fonts.getChildCount() > 0, 10000));
        // Picks the first downloaded font, which the save intent later names through its .ttf
        // path.
        fonts.getChildAt(0).performClick();

        activity.findViewById(R.id.lngGujarati).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText text = activity.findViewById(R.id.edittext);
        // Puts the cursor after the "Hi " quote, so the pressed keys append to it.
        text.setSelection(text.length());
        press(activity, "Gujarati", "ક");
        press(activity, "Gujarati", "Space");
        // After the numbers key, the next label is looked up on whatever keyboard is then shown;
        // the expected text shows that the conjunct key still types.
        press(activity, "Gujarati", "૧૨૩");
        press(activity, "Gujarati", "જ્ઞ");
        // Expected text is the quote, ક, the space key's text, then the conjunct: "Hi ક જ્ઞ".
        assertEquals("Hi ક જ્ઞ", text.getText().toString());

        // Saving with the quote extra present starts the quote maker instead of returning a
        // result.
        shadowOf(activity).clickMenuItem(R.id.save);
        Intent quoteMaker = shadowOf(activity).getNextStartedActivity();
        assertEquals(FenreTecActivity.class.getName(), quoteMaker.getComponent().getClassName());
        assertEquals("Hi ક જ્ઞ", quoteMaker.getStringExtra("quote"));
        // The typeface extra is a file path, so it is checked by its .ttf ending and not compared
        // to a fixed name.
        assertTrue(quoteMaker.getStringExtra("srtTypeFace").endsWith(".ttf"));
        assertTrue(quoteMaker.hasExtra("color") && quoteMaker.hasExtra("shadowcolor") && quoteMaker.hasExtra("align"));

        // The quote card starts in a colour that the editor's default text colour reads on.
        FenreTecActivity card = Robolectric.buildActivity(FenreTecActivity.class, quoteMaker).setup().get();
        // Builds the quote maker from the exact intent the editor sent, so its first sticker
        // carries the editor's text colour.
        int textColor = ((TextSticker) card.stickerView.getCurrentSticker()).getTextColor();
        // A contrast ratio of at least 3 between the sticker text and the background colour is the
        // bar the card must meet.
        assertTrue(ColorUtils.calculateContrast(textColor, ((ColorDrawable) card.imgBackground.getBackground()).getColor()) >= 3);
    }

    @Test
    public void tamilNumbersLeadBackToTamilLettersAndAConjunctKeepsTheCursorAfterIt() {
        AddTextActivity activity = open(new Intent());
        activity.findViewById(R.id.lngTamil).performClick();
        // Switches the Tamil keyboard to its number page, then presses the key that leads back to
        // the letters.
        press(activity, "Tamil", "௧௨௩");
        press(activity, "Tamil", "কখগ");
        // The second key of a freshly loaded Tamil letter layout must equal the one now shown,
        // proving the letter page came back.
        assertEquals(new Keyboard(activity, R.xml.tamil_keypad).getKeys().get(1).label,
                AddTextActivity.keyboardView.getKeyboard().getKeys().get(1).label);

        EditText text = activity.findViewById(R.id.edittext);
        text.setText("ab");
        // Cursor between "a" and "b", so the typed text has to land in the middle.
        text.setSelection(1);
        AddTextActivity.KeyboardActionHandler handler = activity.new KeyboardActionHandler(activity, text, AddTextActivity.keyboardView, "Tamil");
        // onText inserts at the cursor and moves it past the whole conjunct, so the next letter
        // follows it: "a" + "க்ஷ" + "ம" + "b".
        handler.onText("க்ஷ");
        handler.onText("ம");
        assertEquals("aக்ஷமb", text.getText().toString());
    }

    @Test
    public void everyKeyOfEveryScriptKeyboardReachesTheText() {
        // Every script layout, letter and number pages alike, is loaded straight from XML without
        // opening the activity.
        int[] layouts = {R.xml.hindi_keyboard_part1, R.xml.hindi_keyboard_part2, R.xml.bangla_keypad, R.xml.bangla_numpad,
                R.xml.gujarati_keypad, R.xml.gujarati_numpad, R.xml.tamil_keypad, R.xml.punjabi_keypad};
        for (int layout : layouts) {
            Keyboard keyboard = new Keyboard(RuntimeEnvironment.getApplication(), layout);
            // More than 30 keys guards against a layout that failed to load or was cut short.
            assertTrue(keyboard.getKeys().size() > 30);
            for (Keyboard.Key key : keyboard.getKeys()) {
                // Letters come through onText; onKey handles only Enter, Delete and the negative codes.
                assertTrue(key.label + "", key.text != null || key.codes[0] == 66 || key.codes[0] == 67 || key.codes[0] < 0);
                // Code 32 is none of the allowed onKey codes, so the check above already forces it
                // to carry text; here that text must be a single space.
                if (key.codes[0] == 32) {
                    assertEquals(" ", key.text.toString());
                }
            }
        }
    }

    @Test
    public void withoutAScreenToOpenTheTextGoesBackToTheEditor() {
        AddTextActivity activity = open(new Intent());
        // Saving with empty text neither finishes nor starts another screen.
        shadowOf(activity).clickMenuItem(R.id.save);
        assertFalse("empty text keeps the editor open", activity.isFinishing());

        EditText text = activity.findViewById(R.id.edittext);
        text.setText("Smile");
        // With the cursor after "Smile", the Del key removes the "e" before it.
        text.setSelection(5);
        press(activity, "Hindi", "Del");
        shadowOf(activity).clickMenuItem(R.id.save);
        // Without a quote extra, saving finishes with RESULT_OK and hands the text back in the
        // "text" extra, together with a colour.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Smil", shadowOf(activity).getResultIntent().getStringExtra("text"));
        assertNotNull(shadowOf(activity).getResultIntent().getExtras().get("color"));
    }
}
