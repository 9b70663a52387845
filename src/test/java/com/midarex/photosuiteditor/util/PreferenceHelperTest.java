/*
 * Checks the expiry rules of PreferenceHelper. A key that was never saved counts as expired, one
 * saved 0.5 hours ahead is still valid, and one saved -1 hours is already expired. The test runs
 * under a plain Application, so the app's own application class is not created.
 */
package com.midarex.photosuiteditor.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferenceHelperTest {

    @Test
    public void cacheKeyExpiresOnlyAfterItsHours() {
        PreferenceHelper helper = new PreferenceHelper(RuntimeEnvironment.getApplication());
        assertTrue(helper.isExpired("never_saved"));
        // The second argument is read as hours from now: 0.5 is half an hour ahead, and -1 lies
        // one hour in the past.
        helper.saveExpiry("fresh", 0.5f);
        assertFalse(helper.isExpired("fresh"));
        helper.saveExpiry("stale", -1f);
        assertTrue(helper.isExpired("stale"));
    }
}
