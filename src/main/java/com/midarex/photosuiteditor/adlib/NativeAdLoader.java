package com.midarex.photosuiteditor.adlib;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.midarex.photosuiteditor.util.AdConfig;

/**
 * Loads one Facebook native ad (AdConfig.facebookNativeId) into the given container as soon as it
 * is constructed. On a load error the container is hidden.
 */
public class NativeAdLoader {

    private final Activity activity;
    private final NativeAdLayout container;
    private final NativeAd nativeAd;

    public NativeAdLoader(Activity activity, NativeAdLayout container) {
        this.activity = activity;
        this.container = container;
        nativeAd = new NativeAd(activity, AdConfig.facebookNativeId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                NativeAdLoader.this.container.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                showAd();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    private void showAd() {
        TextView title = new TextView(activity);
        title.setText(nativeAd.getAdvertiserName());
        container.removeAllViews();
        container.addView(title);
        container.setVisibility(View.VISIBLE);
    }
}
