/*
 * Opens the privacy policy URL from AdConfig in an in-app WebView and keeps any link the page
 * follows inside that same WebView. The ProgressBar bound by PrivacyPolicy_ViewBinding is shown
 * when the WebViewClient is constructed and hidden when a page finishes loading.
 */
package com.midarex.photosuiteditor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.midarex.photosuiteditor.util.AdConfig;
import com.midarex.photosuiteditor.util.SBApp;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Shows the page at AdConfig.privacyPolicyUrl in a WebView, with a spinner while it loads.
 */
public class PrivacyPolicy extends AppCompatActivity {
    
    WebView webView;
    ProgressBar progressWeb;
    SBApp app;


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        app.showAdMobInterstitial(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_privacy_policy);
        // Must run before PrivacyWebViewClient is constructed, because that constructor uses
        // progressWeb, which stays null until it is bound.
        ButterKnife.bind(this);

        app = ((SBApp) getApplication());
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbar_title.setText("Privacy Policy");
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        webView = (WebView) findViewById(R.id.webView);
        webView.setWebViewClient(new PrivacyWebViewClient());
        // Clearing the cache first makes the page load from the network instead of an earlier
        // cached copy.
        webView.clearCache(true);
        webView.clearHistory();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        String privacy = AdConfig.privacyPolicyUrl;


        webView.loadUrl(privacy);
        
    }


    public class PrivacyWebViewClient extends WebViewClient {

        public PrivacyWebViewClient() {
            progressWeb.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the spinner after every page finish. The spinner is shown only once, in the
            // constructor, so later link loads run without it.
            progressWeb.setVisibility(View.GONE);
        }
    }
}
