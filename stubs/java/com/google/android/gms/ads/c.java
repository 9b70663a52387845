// Stand-in for Google Mobile Ads (AdMob) under the names the app uses: a plain stand-in that lets the app run; ads never fill.
package com.google.android.gms.ads;

/** AdRequest; its builder is c.a, whose a() builds it. */
public class c {
    public static final int ERROR_CODE_NO_FILL = 3;

    c() {
    }

    public static class a {
        public c a() {
            return new c();
        }
    }
}
