/*
 * Holds a splash layout while it makes sure the storage-write permission has been asked for, then
 * hands over to StartActivity and requests an interstitial ad. Every outcome leads to
 * navigateToFirstStart: permission already held, permission granted in the dialog, permission
 * denied for good, or Android 5.0 (API 21) and lower. Only a denial that still allows a rationale
 * asks again.
 */
package com.midarex.photosuiteditor;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.midarex.photosuiteditor.util.SBApp;

/**
 * Asks for storage write permission, then opens StartActivity after a 2-second delay.
 */
public class SplashScreen extends AppCompatActivity {
    SBApp app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_screen);
        app = ((SBApp) getApplication());
        requestStoragePermission();
    }

    private void requestStoragePermission() {
        // API 21 and lower skip the request. From API 22 on, the permission is checked and
        // requested when missing.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (!hasStoragePermission()) {
                // Request code 1 is the case handled in onRequestPermissionsResult. The answer
                // arrives later, so no navigation happens here.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                navigateToFirstStart();
            }
        } else {
            navigateToFirstStart();
        }
    }

    private boolean hasStoragePermission() {
        int permissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permissionStatus == PackageManager.PERMISSION_GRANTED;
    }

    private void navigateToFirstStart() {
        // The no-argument Handler posts to the current thread's looper, here the main thread, so
        // the task runs on the UI thread after 2000 ms.
        new Handler().postDelayed(
                () -> {
                    Intent intent = new Intent(SplashScreen.this, StartActivity.class);
                    startActivity(intent);
                    app.showAdMobInterstitial(1);
                    // finish removes the splash from the back stack, so Back in StartActivity does
                    // not return here.
                    finish();
                },
                2000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 1: {
                // An empty grantResults array, which comes from an interrupted request, is handled
                // as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    navigateToFirstStart();
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // A denial asks again while the system still shows the request.
                    requestStoragePermission();
                } else {
                    // Denied for good (don't ask again, or Android 13+, which always denies it):
                    // asking again would be denied at once in a loop, so the splash moves on.
                    navigateToFirstStart();
                }
                return;
            }
        }
    }

}
