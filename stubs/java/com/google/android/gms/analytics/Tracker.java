// Stand-in for Google Analytics: a plain stand-in that lets the app run; hits are dropped.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    private String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /** Sends a hit: dropped here. */
    public void send(Map<String, String> hit) {
    }
}
