/*
 * Landing screen with a springy start button and three shortcuts. Pressing the start button drives
 * a Rebound spring towards 1, which scales the button down. Lifting or cancelling the touch sends
 * the spring back to 0 and opens HomeActivity with a delayed interstitial. Taps on share, more
 * apps and privacy reach onClick through StartActivity_ViewBinding, and a native ad is loaded into
 * the layout's ad container.
 */
package com.midarex.photosuiteditor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.facebook.ads.NativeAdLayout;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;
import com.midarex.photosuiteditor.adlib.NativeAdLoader;
import com.midarex.photosuiteditor.util.SBApp;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class StartActivity extends AppCompatActivity {
    String shareText;
    Intent intent;
    ImageView imgStart;
    SBApp app;
    /**
     * Created with the activity instance. The spring starts at rest at 0, so the button first
     * shows at full size.
     */
    SpringSystem springSystem = SpringSystem.create();
    Spring spring = springSystem.createSpring();
    private NativeAdLayout adContainer;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Dispatches by view id, and unknown ids do nothing. The more-apps and privacy entries open
     * their screens and then ask for an interstitial.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgMore:
                intent = new Intent(this, MoreAppsActivity.class);
                startActivity(intent);
                app.showInterstitialWithDelay();
                return;
            case R.id.imgPrivacy:
                intent = new Intent(this, PrivacyPolicy.class);
                startActivity(intent);
                app.showInterstitialWithDelay();
                return;
            case R.id.imgShare:
                // Builds a plain-text share with the app's store link. Any exception thrown while
                // starting the chooser is dropped without notice.
                try {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    shareText = "\nLet me recommend you this application\n\n";
                    shareText = shareText + "https://play.google.com/store/apps/details?id=com.midarex.photosuiteditor" + "\n\n";
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    startActivity(Intent.createChooser(sendIntent, "choose one"));
                    return;
                } catch (Exception localException) {
                    return;
                }
            default:
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_third);
        // Binding assigns imgStart, which both the spring listener and the touch listener below
        // use.
        ButterKnife.bind(this);

        // Shrinks the start button as the spring moves towards 1.
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float mappedValue = (float) spring.getCurrentValue();
                // Maps the spring value to a scale: 0 gives 1.0, 1 gives 0.5, and 0.4 on the way
                // gives 0.8.
                float scale = 1f - (mappedValue * 0.5f);
                imgStart.setScaleX(scale);
                imgStart.setScaleY(scale);
            }
        });

        app = ((SBApp) getApplication());
        adContainer = findViewById(R.id.native_ad_container);
        new NativeAdLoader(StartActivity.this, adContainer);
        imgStart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, final MotionEvent event) {
                // Returning true consumes every touch event, so imgStart gets no ordinary click
                // events.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        spring.setEndValue(1.00F);
                        break;
                    case MotionEvent.ACTION_UP:
                    // Lift and cancel both open HomeActivity, so a cancelled touch also navigates.
                    case MotionEvent.ACTION_CANCEL:
                        spring.setEndValue(0);
                        intent = new Intent(StartActivity.this, HomeActivity.class);
                        startActivity(intent);

                        app.showInterstitialWithDelay();
                        break;
                }
                return true;
            }
        });

    }


}
