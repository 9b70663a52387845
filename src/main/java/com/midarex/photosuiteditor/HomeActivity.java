package com.midarex.photosuiteditor;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.facebook.ads.NativeAdLayout;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.midarex.photosuiteditor.adlib.NativeAdLoader;
import com.midarex.photosuiteditor.util.PreferenceHelper;
import com.midarex.photosuiteditor.util.SBApp;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.navigation.NavigationView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import eraserlib.EditEraserActivity;

import fenretec.ActivityFrameSticker;
import fenretec.FenreTecActivity;

import solradex.AllCategories;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import com.codemybrainsout.ratingdialog.RatingDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The activity is its own drawer listener; onCreate registers it, so every drawer tap reaches
 * onNavigationItemSelected.
 */
public class HomeActivity extends AppCompatActivity
        implements
        NavigationView.OnNavigationItemSelectedListener {
    /**
     * The spring is created with the activity; onCreate only changes its friction.
     */
    SpringSystem springSystem = SpringSystem.create();
    com.facebook.rebound.Spring spring = springSystem.createSpring();

    /**
     * Analytics tracker, fetched from SBApp by trackAppVersion.
     */
    Tracker tracker;
    /**
     * Shared by the drawer and tile handlers and overwritten on each launch, so it holds only the
     * last intent started here.
     */
    Intent launchIntent;
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        switch (item.getItemId()) {
            case R.id.mnVideo:
                // The app-specific video scheme is tried first, and the web URL below is used only
                // if no activity can handle it.
                Intent video_item_intent = new Intent("android.intent.action.VIEW", Uri.parse("vnd.youtube:8sc-6YU_TZ8"));
                Intent webIntent = new Intent("android.intent.action.VIEW",
                        Uri.parse("http://www.youtube.com/watch?v=8sc-6YU_TZ8"));
                try {
                    startActivity(video_item_intent);
                } catch (ActivityNotFoundException ex) {
                    startActivity(webIntent);
                }
                break;
            case R.id.mnRateUs:
                // The store link is built from this app's own package name, so it always points at
                // the installed package; the market scheme is tried first and the web page is the
                // fallback.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;


            case R.id.mnDMCA:
                showConsentDialog();
                break;
            case R.id.mnPrivacy:
                launchIntent = new Intent(HomeActivity.this, PrivacyPolicy.class);
                startActivity(launchIntent);
                break;

        }

        // Every menu item ends here, including unmatched ids.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer is closed even when a new activity was started, so it is not left open on
        // return; returning true marks the item as handled.
        drawer.closeDrawer(Gravity.START);
        return true;
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its custom fonts to the
        // views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Sends one screen-view hit named from the app name, versionName and versionCode; for an app
     * named X at version 1.2 with code 5 the name is "X 1.2(5)". It reads app, so onCreate must
     * assign app before calling it.
     */
    public void trackAppVersion() {
        tracker = app.getTracker();

        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            tracker.setScreenName(getResources().getString(R.string.app_name) + " " +
                    pInfo.versionName + "(" + pInfo.versionCode + ")");

            tracker.send((new HitBuilders.ScreenViewBuilder()).build());
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up this app's own package is not expected to fail; if it does, no hit is
            // sent and the error is only printed.
            e.printStackTrace();
        }
    }

    /**
     * A full-screen, untitled dialog used as a notice: Yes is hidden and No is relabelled Close,
     * so the only action left dismisses it.
     */
    public void showConsentDialog() {
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.consent_dialog);

        Button btnYes = (Button) dialog.findViewById(R.id.btn_yes);
        Button btnNo = (Button) dialog.findViewById(R.id.btn_no);
        TextView txtMsg = (TextView) dialog.findViewById(R.id.txtMsg);
        CardView cardDialog = (CardView) dialog.findViewById(R.id.cardDialog);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cardDialog.getLayoutParams();
        // Margins are raw pixels, not dp, so the 80-pixel side inset looks narrower on denser
        // screens.
        params.setMargins(80, 0, 80, 0);

        cardDialog.requestLayout();
        cardDialog.setLayoutParams(params);
        txtMsg.setTextSize(18.0f);

        // Html.fromHtml turns each <br> tag into a line break in the TextView.
        txtMsg.setText(Html.fromHtml("All the shayari images and picture wallpaper in the app are under commong createive license and the credit goest to their respective owners.<br><br>No copyright infringement is intended and any request to remove one of the image/logos/names will be honored.<br><br>this app is developed for specific purpose."));


        btnYes.setVisibility(View.GONE);
        btnNo.setText("Close");
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    /**
     * Request codes read in onActivityResult: 1 and 2 are gallery picks, and 122 and 222 are the
     * crop steps that follow them.
     */
    private final int PICK_BACKGROUND_IMG = 1;
    private final int PICK_FOREGROUND_IMG = 2;
    private final int PIC_CROP1 = 122;
    private final int PIC_CROP2 = 4;
    private final int PIC_CROP3 = 222;
    private Uri imageUri;
    /**
     * Container handed to NativeAdLoader in onCreate.
     */
    private NativeAdLayout nativeAdLayout;
    /**
     * Opens the system gallery; the request code passed in comes back to onActivityResult and
     * chooses the next step.
     */
    private void startPickImage(int selectedImageID) {
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, selectedImageID);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK ends handling here, so a cancelled pick or crop does
        // nothing.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case PICK_BACKGROUND_IMG:
                // data.getData() is the chosen gallery image; PNG output keeps any alpha channel,
                // which JPEG would drop.
                CropImage.ActivityBuilder cropImage = CropImage.activity(data.getData());
                cropImage.setOutputCompressFormat(Bitmap.CompressFormat.PNG);
                startActivityForResult(cropImage.getIntent(this), PIC_CROP1);
                break;
            case PICK_FOREGROUND_IMG:

                CropImage.ActivityBuilder cropImage2 = CropImage.activity(data.getData());
                cropImage2.setOutputCompressFormat(Bitmap.CompressFormat.PNG);
                // Same crop as the background path, but under PIC_CROP3, so the result is routed
                // to the branch that adds the echo-mirror extra.
                startActivityForResult(cropImage2.getIntent(this), PIC_CROP3);


                break;


            case PIC_CROP1:
                // The cropper's result is read back from the returned intent; its URI points at
                // the cropped PNG.
                CropImageView.CropResult cropResult1 = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    Uri resultUri = cropResult1.getUri();
                    // The cropped image is passed as the intent data, with no extra.
                    Intent intent = new Intent(HomeActivity.this, EditEraserActivity.class);
                    intent.setData(resultUri);
                    startActivity(intent);
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = cropResult1.getError();
                }
                break;

            case PIC_CROP2:
                imageUri = data.getData();

                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);

                    Intent frameEditor = new Intent(this, ActivityFrameSticker.class);

                    startActivity(frameEditor);
                    // finish() takes the home screen off the back stack once the frame editor has
                    // started.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case PIC_CROP3:
                Uri resultUri3 = CropImage.getActivityResult(data).getUri();
                Intent intent3 = new Intent(HomeActivity.this, EditEraserActivity.class);
                // The integer extra isFromEchoMirror = 1 is what tells this launch apart from the
                // PIC_CROP1 one, which sets no extra.
                intent3.putExtra("isFromEchoMirror", 1);
                intent3.setData(resultUri3);
                startActivity(intent3);
                break;

            case 112:
                finish();
                break;
        }

    }

    /**
     * Application object cast in onCreate; it supplies the tracker and the interstitial calls, so
     * those need onCreate to have run.
     */
    SBApp app;

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The default back handling runs only when drawer.isDrawerOpen reports false for Gravity.START.
        if (drawer.isDrawerOpen(Gravity.START))
            drawer.closeDrawer(Gravity.START);
        else
            super.onBackPressed();
    }



    private void readIntentExtras() {
        String key_vID = getIntent().getStringExtra("VIDEO_ID");
        String key_vTITLE = getIntent().getStringExtra("VIDEO_TITLE");
        String key_IMG = getIntent().getStringExtra("IMG");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        PreferenceHelper preferenceHelper = new PreferenceHelper(this);
        // app is set before trackAppVersion and before any tile click can reach
        // showInterstitialWithDelay.
        app = (SBApp) getApplication();
        setContentView(R.layout.activity_home);
        // Binding runs through HomeActivity_ViewBinding and looks up the tile views, so
        // setContentView must come first.
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.app_name_title));
        setSupportActionBar(toolbar);
        final SpringConfig springConfig = spring.getSpringConfig();
        // The config is read, edited and set back, so only friction changes and the spring's other
        // values stay as they were.
        springConfig.friction = 10.0;
        spring.setSpringConfig(springConfig);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle puts the drawer icon on the toolbar; syncState matches the icon to the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        readIntentExtras();

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        // Runs on every onCreate, so a rotation or any other recreation sends another screen-view
        // hit.
        trackAppVersion();
        showRatingDialog();

        nativeAdLayout = findViewById(R.id.native_ad_container);
        // Creating the loader with the activity and the ad container is all this screen does for
        // the native ad.
        NativeAdLoader nativeAdLoader = new NativeAdLoader(this,nativeAdLayout);




    }


    /**
     * Click handler for the six home tiles, wired by HomeActivity_ViewBinding. The two image tiles
     * start a gallery pick whose request code picks the crop path; the other four start a screen
     * and then ask SBApp for a delayed interstitial.
     */
    public void onclick(View view) {

        switch (view.getId()) {

            case R.id.mnBackEraser:
                startPickImage(PICK_BACKGROUND_IMG);

                break;
            case R.id.mnEchoMirror:
                startPickImage(PICK_FOREGROUND_IMG);
                break;
            case R.id.mnPhotoFrames:
                launchIntent = new Intent(HomeActivity.this, MenuSelection.class);
                startActivity(launchIntent);
                app.showInterstitialWithDelay();
                break;
            case R.id.mnStatus:
                launchIntent = new Intent(HomeActivity.this, AllCategories.class);
                launchIntent.putExtra("isFromFenreTec", 2);
                startActivity(launchIntent);
                app.showInterstitialWithDelay();
                break;

            case R.id.mnFenreTec:
                launchIntent= new Intent(HomeActivity.this, FenreTecActivity.class);
                startActivity(launchIntent);
                app.showInterstitialWithDelay();
                break;
            case R.id.mnSavedShayari:
               // As the last case it needs no break.
               launchIntent = new Intent(HomeActivity.this, SavedAndLikedVideoActivity.class);
                startActivity(launchIntent);
                app.showInterstitialWithDelay();
        }
    }


    /**
     * Builds and shows a RatingDialog with session 7 on every onCreate. The submitted url is
     * ignored.
     */
    public void showRatingDialog(){
        RatingDialog.Builder builder = new RatingDialog.Builder(this);
        builder.session(7);

        // Function1 is a Kotlin function type, so a Java implementation must return Unit.INSTANCE
        // from invoke.
        builder.onRatingBarFormSubmit(new Function1<String, Unit>(){
            @Override
            public Unit invoke(String url){

                return Unit.INSTANCE;
            }
        });
        builder.build().show();

    }
}
