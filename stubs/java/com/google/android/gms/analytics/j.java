// Stand-in for Google Analytics under the names the app uses: a plain stand-in that lets the app run; hits are dropped.
package com.google.android.gms.analytics;

import java.util.Map;

/** Tracker: g(String) = screen name, a(Map) = send (dropped). */
public class j {
    private String screenName;

    public void g(String screenName) {
        this.screenName = screenName;
    }

    public void a(Map<String, String> hit) {
    }
}
