// Stand-in for Google Mobile Ads (AdMob) under the names the app uses: a plain stand-in that lets the app run; ads never fill.
package com.google.android.gms.ads;

import android.content.Context;

/** MobileAds: a(Context, appId) initializes. */
public class i {
    public static void a(Context context, String appId) {
    }
}
