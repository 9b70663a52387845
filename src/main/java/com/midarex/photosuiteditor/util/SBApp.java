/*
 * Application class that starts push notifications, the default font, both ad networks and
 * analytics, saves views as PNG files, and decides when an interstitial ad may be shown. onCreate
 * sets the static instance, starts adTimer and loads one interstitial from each network.
 * showInterstitialWithDelay then tries Facebook before AdMob, and after a show it sets the static
 * canShowAd to false until adTimer finishes. NotificationOpenHandler turns a notification's extra
 * data into an intent for a store page, a web page or HomeActivity. Methods using
 * adMobInterstitial, facebookInterstitial or nativeAdsManager need the matching load or create
 * method to have run first.
 */
package com.midarex.photosuiteditor.util;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdsManager;
import com.midarex.photosuiteditor.HomeActivity;
import com.midarex.photosuiteditor.R;
import com.midarex.photosuiteditor.adlib.AdLoadingActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class SBApp extends Application {

    /**
     * Set in onCreate, so getInstance returns null before the Application has been created.
     */
    private static SBApp instance;
    public static final String TAG = SBApp.class.getSimpleName();
    private static GoogleAnalytics googleAnalytics;
    private static Tracker tracker;
    /**
     * Starts true so the first call may show an ad. adTimer's onFinish sets it back to true after
     * each show.
     */
    public static  boolean canShowAd=true;
    /**
     * Points at the file of the latest saveViewAsImage call. It is assigned before the file is
     * written.
     */
    File lastSavedFile;

    public static synchronized SBApp getInstance() {
        return instance;
    }

    /**
     * Renders the view through its drawing cache and writes it as a full-quality PNG into the
     * app's folder on external storage. The file is named IMG_ plus a yyyyMMdd_HHmmss timestamp.
     * Returns the absolute path, or null when an exception is caught.
     */
    public String saveViewAsImage(View v) {
        try {
            v.setDrawingCacheEnabled(true);
            v.buildDrawingCache();
            Bitmap bmp = v.getDrawingCache();
            // The timestamp has one-second resolution. A second save within the same second gets
            // the same name, createNewFile returns false, and the stream overwrites the earlier
            // file.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name);
            try {
                File dir = new File(path);
                // This is the folder OfflineVideoFragments lists, and it is created on the first
                // save.
                if (!dir.exists())
                    dir.mkdirs();
                lastSavedFile = new File(path, "IMG_" + timeStamp + ".png");
                lastSavedFile.createNewFile();
                OutputStream fOut = new FileOutputStream(lastSavedFile);
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
                fOut.close();
                v.setDrawingCacheEnabled(false);
                // Scanning adds the PNG to the media store so galleries can see it. The completion
                // callback does nothing.
                MediaScannerConnection.scanFile(this, new String[]{lastSavedFile.toString()},
                        null, new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {

                            }
                        });
                return lastSavedFile.getAbsolutePath();
            } catch (Exception e) {
                Log.e("saveToExternalStorage()", e.getMessage());
                return null;
            }
        } catch (Exception e) {
            Log.e("saveToExternalStorage()", e.getMessage());
            return null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getInstance works for code that runs during the rest of start-up.
        instance = this;

        OneSignal.Builder oneSignalBuilder = OneSignal.startInit(this);
        // Taps on notifications are routed to NotificationOpenHandler below.
        oneSignalBuilder.setNotificationOpenedHandler(new NotificationOpenHandler());
        oneSignalBuilder.unsubscribeWhenNotificationsAreDisabled(true);
        oneSignalBuilder.init();

        // Views without their own fontPath attribute get the Kanit-Regular font from assets.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("Kanit-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
        AudienceNetworkAds.initialize(this);

        // Constructing an SQLiteOpenHelper does not open the database. The file and tables appear
        // on the first getReadableDatabase or getWritableDatabase call.
        VideoDbHelper videoDbHelper = new VideoDbHelper(this);

        ArrayList urlList = new ArrayList<>();

        if (Build.VERSION.SDK_INT >= 18) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }

        googleAnalytics = GoogleAnalytics.getInstance(this);
        // AdMob is initialised with AdConfig.admobAppId before any AdMob interstitial is built
        // below.
        MobileAds.initialize(this, AdConfig.admobAppId);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Counts down AdConfig.adIntervalMs in one-second ticks and then allows ads again. With
        // 10000 ms, canShowAd returns to true about ten seconds after each start.
        adTimer = new CountDownTimer(AdConfig.adIntervalMs, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                canShowAd=true;
            }
        };
        adTimer.start();
        // Both interstitial fields are filled here, so the show methods find objects to call on
        // once start-up is done.
        loadFacebookInterstitial();
        loadAdMobInterstitial();
    }

    static {
        new Handler();
    }

    /**
     * Null until createNativeAdsManager runs, and reloadNativeAds needs it set.
     */
    NativeAdsManager nativeAdsManager;
    CountDownTimer adTimer;

    InterstitialAd facebookInterstitial;

    com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    /**
     * Builds a new Facebook interstitial on each call, replacing the field. It attaches a listener
     * that mostly logs, then starts loading.
     */
    public void loadFacebookInterstitial() {
        facebookInterstitial = new InterstitialAd(this, AdConfig.facebookInterstitialId);
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Facebook: onInterstitialDisplayed ");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // After a dismissal the same object loads its next ad, so one can be ready for the
                // following show.
                facebookInterstitial.loadAd();
                Log.e(TAG, "Facebook: onInterstitialDismissed ");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Facebook: onError " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e(TAG, "Facebook: onAdLoaded " + ad.getPlacementId());
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e(TAG, "Facebook: onAdClicked ");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e(TAG, "Facebook: onLoggingImpression ");
            }
        });

        // load the ad
        facebookInterstitial.loadAd();
    }


    /**
     * Asks AdMob for another ad, then shows the current one only if isLoaded reports it ready.
     * Otherwise nothing happens.
     */
    public void showAdMobInterstitial(final int adType) {
        requestAdMobAd();
        if (adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
        }
    }

    /**
     * Each call replaces nativeAdsManager with a new one that asks for 5 ads with all media
     * cached. OfflineVideoFragments calls it once per non-empty scan. The logged count is read
     * right after the asynchronous loadAds call starts.
     */
    public NativeAdsManager createNativeAdsManager() {
        nativeAdsManager = new NativeAdsManager(this, AdConfig.facebookNativeId, 5);
        nativeAdsManager.loadAds(NativeAdBase.MediaCacheFlag.ALL);
        Log.e(TAG, "getAdManger: " + nativeAdsManager.getUniqueNativeAdCount());
        return nativeAdsManager;
    }

    /**
     * Creates the tracker from R.xml.global_tracker on first use and then returns the same one.
     * The method is synchronized so two first calls can't both create it.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = googleAnalytics.newTracker(R.xml.global_tracker);
        }
        return tracker;
    }

    public void loadAdMobInterstitial() {
        adMobInterstitial= new com.google.android.gms.ads.InterstitialAd(this);
        // The ad unit ID has to be set before loadAd, which AdMob requires.
        adMobInterstitial.setAdUnitId(AdConfig.admobInterstitialId);
        adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.e(TAG, "Admob: onAdFailedToLoad " + errorCode);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                Log.e(TAG, "Admob: onAdImpression");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e(TAG, "Admob: onAdLoaded");
            }
        });
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adMobInterstitial.loadAd(adRequest);
    }

    public void reloadNativeAds() {
        nativeAdsManager.loadAds(NativeAdBase.MediaCacheFlag.ALL);
    }

    public void requestAdMobAd()
    {
        AdRequest adRequest1 = new AdRequest.Builder().build();
        adMobInterstitial.loadAd(adRequest1);
    }

    /**
     * Gate for interstitials. With the AdConfig values as shown and a loaded Facebook ad, a call
     * opens AdLoadingActivity and shows the Facebook ad 2000 ms later. It then sets canShowAd to
     * false and restarts adTimer, so further calls show nothing for the next 10000 ms.
     */
    public void showInterstitialWithDelay()
    {
        // A fresh AdMob request goes out on every call, whatever happens below.
        requestAdMobAd();
        if(canShowAd) {

            // the Facebook interstitial is tried first, AdMob only when Facebook has none loaded
            if(facebookInterstitial.isAdLoaded() && !facebookInterstitial.isAdInvalidated() && facebookInterstitial != null)
            {
                // If the Facebook ad is ready but this switch is off, nothing is shown, since the
                // AdMob branch is an else-if.
                if(AdConfig.facebookInterstitialEnabled == 1) {

                    if(AdConfig.facebookLoadingScreen == 1) {
                        // Starting an activity from the Application context needs
                        // FLAG_ACTIVITY_NEW_TASK.
                        startActivity(new Intent(SBApp.this, AdLoadingActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        // The Handler posts to the calling thread's looper, so the ad appears
                        // AdConfig.adDelayMs after the loading screen opens.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                            facebookInterstitial.show();
                            // canShowAd and the timer change only once the delayed show runs.
                            canShowAd = false;
                            adTimer.start();

                            }
                        }, AdConfig.adDelayMs);
                    }
                    else
                    {
                        facebookInterstitial.show();
                        canShowAd = false;
                        adTimer.start();
                    }
                }
            }
            else if(adMobInterstitial.isLoaded())
            {
                if(AdConfig.admobInterstitialEnabled == 1) {

                    if(AdConfig.admobLoadingScreen == 1) {
                        startActivity(new Intent(SBApp.this, AdLoadingActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            adMobInterstitial.show();
                            canShowAd = false;
                            adTimer.start();
                            }
                        }, AdConfig.adDelayMs);
                    }
                    else
                    {
                        adMobInterstitial.show();
                        canShowAd = false;
                        adTimer.start();
                    }
                }
            }
            else
            {
                // Neither network has an ad ready, so a new Facebook interstitial replaces the old
                // one and starts loading.
                loadFacebookInterstitial();
            }
        }
        else
        {
            // During the cooldown an AdMob ad may still show, and this path leaves canShowAd and
            // adTimer untouched.
            if(adMobInterstitial.isLoaded() && AdConfig.admobInterstitialEnabled == 1)
            {
                if(AdConfig.admobLoadingScreen == 1) {
                    startActivity(new Intent(SBApp.this, AdLoadingActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        adMobInterstitial.show();

                        }
                    }, AdConfig.adDelayMs);
                }
                else
                {
                    adMobInterstitial.show();
                }
            }

        }
    }

    /**
     * Handles a tapped OneSignal notification from its payload's additional data. Which activity
     * starts depends only on customKey.
     */
    private class NotificationOpenHandler implements OneSignal.NotificationOpenedHandler {

        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            OSNotificationAction.ActionType actionType = result.action.type;
            JSONObject data = result.notification.payload.additionalData;
            String openURL = null;
            String isVideo = null;
            String videoId = null;
            String videoTitle = null;
            String videoData = null;
            Log.e("OneSignalExample", "OneSignal App Notification in JSON Format: " + data);
            if (data != null) {
                try {
                    // Keys are read in order, and the first missing one throws JSONException. For
                    // example, a payload with customKey and isVideo but no videoId keeps openURL
                    // and isVideo and leaves the rest null.
                    openURL = data.getString("customKey");
                    Log.e(TAG, "notificationOpened:customKey " + data.getString("customKey"));
                    isVideo = data.getString("isVideo");
                    videoId = data.getString("videoId");
                    videoTitle = data.getString("videoTitle");
                    videoData = data.getString("offlineVideoData");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Both branches route on openURL in the same way, and without customKey nothing is
                // opened.
                if (isVideo != null) {
                    if (openURL != null) {
                        try {
                            Log.e(TAG, "notificationOpened: Inside");
                            // Only the two spellings listed match, so a key starting with URL in
                            // capitals falls through to HomeActivity.
                            if (openURL.startsWith("url") || openURL.startsWith("Url")) {
                                // The app ID is the text after the last hyphen; for example,
                                // url-com.example.app gives com.example.app. With no hyphen,
                                // lastIndexOf is -1 and the whole string, prefix included, is
                                // used.
                                String appId = openURL.substring(openURL.lastIndexOf("-") + 1, openURL.length());
                                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appId);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException ex) {
                                    // Shown when no activity can handle the store link.
                                    Toast.makeText(getApplicationContext(), "Please Install Google Play Store!", Toast.LENGTH_SHORT).show();
                                }
                            } else if (openURL.startsWith("Web") || openURL.startsWith("web")) {
                                // failures while opening the web link are ignored
                                try {
                                    // Drops the first four characters and trims, so web followed
                                    // by a space and an address leaves the address. A bare web is
                                    // shorter than four characters and throws, which the catch
                                    // below swallows.
                                    String url = openURL.substring(4, openURL.length()).trim();
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    startActivity(intent);
                                } catch (Exception ignored) {
                                }

                            } else {
                                // Any other customKey opens HomeActivity.
                                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            // Any other failure during routing still falls back to HomeActivity.
                            e.printStackTrace();
                            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(intent);
                        }
                    }
                }
                else
                {
                    if (openURL != null) {
                        try {
                            Log.e(TAG, "notificationOpened: Inside");
                            if (openURL.startsWith("url") || openURL.startsWith("Url")) {
                                String appId = openURL.substring(openURL.lastIndexOf("-") + 1, openURL.length());
                                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appId);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException ex) {
                                    Toast.makeText(getApplicationContext(), "Please Install Google Play Store!", Toast.LENGTH_SHORT).show();
                                }
                            } else if (openURL.startsWith("Web") || openURL.startsWith("web")) {
                                // failures while opening the web link are ignored
                                try {
                                    String url = openURL.substring(4, openURL.length()).trim();
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    startActivity(intent);
                                } catch (Exception ignored) {
                                }

                            } else {
                                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(intent);
                        }
                    }
                }
            }
        }
    }
}
