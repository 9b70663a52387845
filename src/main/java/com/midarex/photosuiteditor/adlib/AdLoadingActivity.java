package com.midarex.photosuiteditor.adlib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.midarex.photosuiteditor.R;
import com.midarex.photosuiteditor.util.AdConfig;

/**
 * The "loading ad" screen shown just before an interstitial; it closes itself after
 * AdConfig.adDelayMs, when SBApp shows the interstitial.
 */
public class AdLoadingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_loading);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, AdConfig.adDelayMs);
    }
}
