/*
 * Tests the splash screen's timing and permission handling, the start menu's buttons and the
 * privacy page. started idles the main looper and then returns the class name of the next activity
 * started. splashDenied drives one permission request to a denial. The two denial tests differ
 * only in whether the package manager reports that a rationale should be shown. Touch events are
 * sent to the start button by hand, because it reacts to ACTION_UP.
 */
package com.midarex.photosuiteditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.midarex.photosuiteditor.util.AdConfig;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import testsupport.Sandbox;

/** The splash, the start menu and the privacy page. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @Before
    public void resetStatics() {
        Sandbox.reset();
    }

    /**
     * Consumes the next started intent. It throws a NullPointerException when nothing was started,
     * which fails the caller.
     */
    static String started(android.app.Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashWithPermissionOpensStartMenuAfterTwoSeconds() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The idles add up to 1900 and then 2100 ms, so the start must fire in that 200 ms window
        // after launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(StartActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Opens the splash and answers its permission request with a denial. */
    static SplashScreen splashDenied() {
        // No permission is granted here, so the splash must ask for write access first.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ShadowActivity.PermissionsRequest first = shadowOf(splash).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, first.requestedPermissions[0]);
        // The system's answer comes back as the result of the permission screen.
        Intent ask = shadowOf(splash).getNextStartedActivityForResult().intent;
        // A result on the permission screen's intent is turned by Activity into
        // onRequestPermissionsResult, here with a single DENIED entry.
        shadowOf(splash).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, first.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED}));
        // Three seconds lets any delayed start from the splash run before the callers look at what
        // was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    @Test
    public void splashDeniedAsksAgainAndStays() {
        // After a plain denial the system still shows the request.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        SplashScreen splash = splashDenied();
        // When a rationale should be shown, the denial leads to a fresh permissions request and
        // the splash stays open.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivityForResult().intent.getAction());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void splashDeniedForGoodMovesOnToTheStartMenu() {
        // Here the rationale flag is left at its default of false, so the denial is final and the
        // splash moves on to the start menu.
        SplashScreen splash = splashDenied();
        assertEquals(StartActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startMenuSharesAndOpensMoreAppsPrivacyAndHome() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(start).getNextStartedActivity();
        // The share button starts a chooser, and the SEND intent is wrapped inside it as
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.midarex.photosuiteditor"));
        // Runs the main-looper tasks left by the share click before the next button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        start.findViewById(R.id.imgMore).performClick();
        assertEquals(MoreAppsActivity.class.getName(), started(start));
        start.findViewById(R.id.imgPrivacy).performClick();
        assertEquals(PrivacyPolicy.class.getName(), started(start));
        View button = start.findViewById(R.id.imgStart);
        // Nothing may start on ACTION_DOWN. Home is expected only after the matching ACTION_UP.
        button.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertNull(shadowOf(start).getNextStartedActivity());
        button.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(HomeActivity.class.getName(), started(start));
    }

    @Test
    public void privacyPolicyLoadsItsPageAndHidesTheSpinnerWhenDone() {
        PrivacyPolicy privacy = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        WebView web = privacy.findViewById(R.id.webView);
        // The page comes from the app's local assets, not from the network.
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, privacy.progressWeb.getVisibility());
        // Robolectric's WebView loads nothing and reports no finished page by itself, so the
        // activity's WebViewClient is called directly.
        shadowOf(web).getWebViewClient().onPageFinished(web, AdConfig.privacyPolicyUrl);
        assertEquals(View.GONE, privacy.progressWeb.getVisibility());
    }
}
