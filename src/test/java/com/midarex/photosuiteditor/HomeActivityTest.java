/*
 * Robolectric tests of the home screen. Each test builds a fresh HomeActivity and runs the main
 * looper until idle, then checks the intent the app started or the dialog it showed. The drawer
 * items, the rate prompt and the home tiles are each tested alone. Sandbox.reset runs before every
 * test, because the rate prompt depends on a visit count that lasts across activity instances.
 */
package com.midarex.photosuiteditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.android.material.navigation.NavigationView;

import fenretec.FenreTecActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import solradex.AllCategories;
import testsupport.Sandbox;

/** Home: the drawer, the DMCA dialog, the rate prompt and the tool tiles. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void resetStatics() {
        // Runs before each test; the seventh-visit test counts visits across several HomeActivity
        // instances, so the count has to start fresh.
        Sandbox.reset();
    }

    static HomeActivity openHome() {
        // setup runs create, start and resume, and idle then runs work posted to the main looper,
        // so dialogs shown at startup are already up.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    Intent tap(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the next started intent after the click, or null if the tile started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void drawerOpensVideoStorePrivacyAndTheDmcaDialog() {
        HomeActivity home = openHome();
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        menu.performIdentifierAction(R.id.mnVideo, 0);
        // Each drawer action is checked by the data or class of the intent it starts, taken in the
        // order the actions ran.
        assertEquals("vnd.youtube:8sc-6YU_TZ8", shadowOf(home).getNextStartedActivity().getDataString());
        menu.performIdentifierAction(R.id.mnRateUs, 0);
        assertEquals("market://details?id=com.midarex.photosuiteditor", shadowOf(home).getNextStartedActivity().getDataString());
        menu.performIdentifierAction(R.id.mnPrivacy, 0);
        assertEquals(PrivacyPolicy.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // DMCA starts no activity; it shows a dialog, which the no button must close.
        menu.performIdentifierAction(R.id.mnDMCA, 0);
        Dialog dmca = ShadowDialog.getLatestDialog();
        assertTrue(dmca.isShowing());
        dmca.findViewById(R.id.btn_no).performClick();
        assertFalse(dmca.isShowing());
    }

    @Test
    public void rateDialogShowsOnTheSeventhVisit() {
        // Visits one to six must not show the rate prompt; getLatestDialog may be null, and
        // instanceof is then false.
        for (int visit = 1; visit < 7; visit++) {
            openHome();
            assertFalse(ShadowDialog.getLatestDialog() instanceof RatingDialog);
        }
        openHome();
        // The seventh opening is the first to show the RatingDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog);
    }

    @Test
    public void tilesOpenFramesStatusesQuoteMakerAndSavedStuff() {
        HomeActivity home = openHome();
        assertEquals(MenuSelection.class.getName(), tap(home, R.id.mnPhotoFrames).getComponent().getClassName());
        Intent status = tap(home, R.id.mnStatus);
        assertEquals(AllCategories.class.getName(), status.getComponent().getClassName());
        // getIntExtra defaults to 0, so reading 2 proves the status tile set the extra.
        assertEquals(2, status.getIntExtra("isFromFenreTec", 0));
        assertEquals(FenreTecActivity.class.getName(), tap(home, R.id.mnFenreTec).getComponent().getClassName());
        assertEquals(SavedAndLikedVideoActivity.class.getName(), tap(home, R.id.mnSavedShayari).getComponent().getClassName());
    }
}
