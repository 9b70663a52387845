/*
 * Tests two jobs of the SBApp application class. One is how a tapped notification is routed by its
 * customKey. The other is how interstitial ads are paced through the static canShowAd flag and
 * adTimer. tapNotification sends a payload that holds only customKey, then reads the next activity
 * started on the application.
 */
package com.midarex.photosuiteditor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.facebook.ads.InterstitialAd;
import com.midarex.photosuiteditor.HomeActivity;
import com.onesignal.OneSignal;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push-tap routing and interstitial pacing. */
@RunWith(RobolectricTestRunner.class)
public class SBAppTest {

    static Intent tapNotification(String customKey) throws Exception {
        OneSignal.openNotification(new JSONObject().put("customKey", customKey));
        // The application starts the activity, not an Activity, so the intent is read from the
        // application's shadow.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void notificationOpensTheStoreAWebLinkOrHome() throws Exception {
        // A key of url- followed by a package id becomes a store details URL for that package.
        assertEquals("https://play.google.com/store/apps/details?id=com.midarex.quotewriter",
                tapNotification("url-com.midarex.quotewriter").getDataString());
        // A key of web followed by a space and a URL opens that URL as it stands.
        assertEquals("https://news.example/today", tapNotification("web https://news.example/today").getDataString());
        Intent home = tapNotification("hello");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Starting an activity from an application context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void notificationWithoutCustomKeyOpensNothing() throws Exception {
        // A payload without customKey must start nothing at all.
        OneSignal.openNotification(new JSONObject().put("videoId", "x"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void unfilledInterstitialShowsNothingAndLoadsAFreshAd() {
        SBApp app = (SBApp) RuntimeEnvironment.getApplication();
        // The old ad object is kept to prove that a new one replaces it once the show attempt
        // finds nothing loaded.
        InterstitialAd before = app.facebookInterstitial;
        app.showInterstitialWithDelay();
        app.showAdMobInterstitial(1);
        // Three seconds lets any delayed show run before the test checks that nothing was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNotSame(before, app.facebookInterstitial);
    }

    @Test
    public void coolDownEndsTenSecondsAfterAnAdShows() {
        SBApp app = (SBApp) RuntimeEnvironment.getApplication();
        // Forces the cool-down state, as after an ad was shown, before the timer is started by
        // hand.
        SBApp.canShowAd = false;
        app.adTimer.start();
        // 9500 and then 10100 ms in total, so canShowAd must flip back to true between 9.5 and
        // 10.1 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9500));
        assertFalse(SBApp.canShowAd);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(SBApp.canShowAd);
    }
}
