// Stand-in for Facebook Audience Network (com.facebook.ads): a plain stand-in that lets the app run; ads never fill.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
