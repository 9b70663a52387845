// Stand-in for Facebook Audience Network (com.facebook.ads): a plain stand-in that lets the app run; ads never fill.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
