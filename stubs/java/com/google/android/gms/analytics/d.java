// Stand-in for Google Analytics under the names the app uses: a plain stand-in that lets the app run; hits are dropped.
package com.google.android.gms.analytics;

import android.content.Context;

/** GoogleAnalytics: a(Context) = instance, a(int xmlRes) = new tracker. */
public class d {
    private static d instance;

    public static synchronized d a(Context context) {
        if (instance == null) {
            instance = new d();
        }
        return instance;
    }

    public j a(int configResId) {
        return new j();
    }
}
