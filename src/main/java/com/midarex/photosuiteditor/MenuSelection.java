/*
 * Second-level menu, opened from the home screen's photo-frames tile, with four frame-kind tiles.
 * Each tile launches FrameCategoryActivity with an integer frameType extra and then asks SBApp for
 * a delayed interstitial; leaving with back requests a different interstitial. The values used are
 * regular 0, online 1, portrait 2 and dual 3.
 */
package com.midarex.photosuiteditor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.facebook.ads.NativeAdLayout;
import com.midarex.photosuiteditor.adlib.NativeAdLoader;
import com.midarex.photosuiteditor.util.SBApp;

import talvelin.FrameCategoryActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MenuSelection extends AppCompatActivity {

    Intent launchIntent;
    SBApp app;

    private NativeAdLayout adContainer;
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The ad call runs after super.onBackPressed(), so this activity is already finishing when
        // the ad is requested.
        app.showAdMobInterstitial(1);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_menu_selection);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Menu Selection");
        setSupportActionBar(toolbar);

        // app must be set before any tile click or back press, since both call into it.
        app = (SBApp) getApplication();
        adContainer = findViewById(R.id.native_ad_container);

        NativeAdLoader nativeAdLoader = new NativeAdLoader(this,adContainer);
    }


    /**
     * Switches on the tapped view's id; an id outside the four cases does nothing.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.mnRegularPhotoFrames:
                launchIntent = new Intent(MenuSelection.this, FrameCategoryActivity.class);
                launchIntent.putExtra("frameType", 0);
                startActivity(launchIntent);
                app.showInterstitialWithDelay();
                break;

            case R.id.mnDualPhotoFrames:
                launchIntent = new Intent(MenuSelection.this, FrameCategoryActivity.class);
                launchIntent.putExtra("frameType", 3);
                startActivity(launchIntent);
                app.showInterstitialWithDelay();
                break;

            case R.id.mnPortraitPhotoFrames:
                launchIntent = new Intent(MenuSelection.this, FrameCategoryActivity.class);
                launchIntent.putExtra("frameType", 2);
                startActivity(launchIntent);
                app.showInterstitialWithDelay();
                break;

            case R.id.mnOnlinePhotoSuit:
                launchIntent = new Intent(MenuSelection.this, FrameCategoryActivity.class);
                launchIntent.putExtra("frameType",1);
                startActivity(launchIntent);
                app.showInterstitialWithDelay();
                break;
        }
    }

}
