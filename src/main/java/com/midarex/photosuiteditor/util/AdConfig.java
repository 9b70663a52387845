/*
 * Ad switches, timings and unit IDs read by SBApp and the saved-files list. A switch is on only
 * when its value is 1; any other value leaves it off. Times are in milliseconds, and all fields
 * are static and writable.
 */
package com.midarex.photosuiteditor.util;

public class AdConfig {

    public static int facebookInterstitialEnabled = 1;
    public static int admobInterstitialEnabled = 0;
    public static int admobLoadingScreen = 0;
    public static int facebookLoadingScreen = 1;
    public static int adDelayMs = 2000;
    public static int adIntervalMs = 10000;
    public static String admobAppId = "YOUR_ADMOB_APP_ID";
    public static String admobInterstitialId = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static String admobBannerId = "YOUR_ADMOB_BANNER_ID";
    public static String facebookInterstitialId = "YOUR_FACEBOOK_INTERSTITIAL_ID";
    public static String facebookNativeId = "YOUR_FACEBOOK_NATIVE_ID";
    public static String facebookBannerId = "YOUR_FACEBOOK_BANNER_ID";
    public static String privacyPolicyUrl = "file:///android_asset/privacy_policy.html";
    public static int adSlot;
}
