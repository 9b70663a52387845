// Stand-in for Google Mobile Ads (AdMob) under the names the app uses: a plain stand-in that lets the app run; ads never fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** InterstitialAd: a(String) = ad unit id, a(listener), a(request) = load, b() = is loaded, c() = show. */
public class h {
    private String adUnitId;
    private a listener;

    public h(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(a listener) {
        this.listener = listener;
    }

    /** Never fills: the listener hears a no-fill failure on the main looper. */
    public void a(c request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(c.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean b() {
        return false;
    }

    /** Nothing is loaded, so nothing shows. */
    public void c() {
    }
}
