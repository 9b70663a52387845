// Stand-in for Google Mobile Ads (AdMob): a plain stand-in that lets the app run; ads never fill.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
