// Stand-in for Google Mobile Ads (AdMob) under the names the app uses: a plain stand-in that lets the app run; ads never fill.
package com.google.android.gms.ads;

/** AdListener: a(int) = failed to load, b() = impression, d() = loaded. */
public abstract class a {
    public void a(int errorCode) {
    }

    public void b() {
    }

    public void d() {
    }
}
