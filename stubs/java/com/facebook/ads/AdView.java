// Stand-in for Facebook Audience Network (com.facebook.ads): a plain stand-in that lets the app run; ads never fill.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** A banner view; the stand-in never fills, so it stays empty and reports an error. */
public class AdView extends LinearLayout {
    private final BaseAd ad;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        ad = new BaseAd(placementId) {
            @Override
            AdListener listener() {
                return listener;
            }
        };
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ad.loadAd();
    }
}
