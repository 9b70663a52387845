package com.midarex.photosuiteditor.adlib;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.midarex.photosuiteditor.util.AdConfig;

/**
 * Adds a banner to the given container and loads it. adType 1 (what every caller passes) is the
 * Facebook banner (AdConfig.facebookBannerId). On a load error the banner is removed, so nothing
 * shows.
 */
public class BannerAdLoader {

    public BannerAdLoader(Activity activity, final LinearLayout container, int adType) {
        if (adType != 1) {
            return;
        }
        final AdView adView = new AdView(activity, AdConfig.facebookBannerId, AdSize.BANNER_HEIGHT_50);
        container.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                container.removeView(adView);
                container.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        adView.loadAd();
    }
}
