// Stand-in for Google Analytics under the names the app uses: a plain stand-in that lets the app run; hits are dropped.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Screen-view hit builder: a() builds the hit. */
public class g {
    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<>();
        hit.put("&t", "screenview");
        return hit;
    }
}
