/*
 * Decodes the source picture, shows it in a CropImageView above Cancel and Done buttons, and on
 * Done compresses the crop to the output Uri; unlike the library's crop screen, it has no rotate,
 * flip or menu options.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for Android-Image-Cropper's crop screen (no registry serves the library): shows the
 * picture in a CropImageView; Done writes the cropped picture (in the asked format) to the output
 * Uri (a new file in the cache folder when none is given) and returns RESULT_OK with it; a picture
 * that cannot be read or written returns the error (result code 204). Cancel returns
 * RESULT_CANCELED. uCrop's screen (UCropActivity) is this screen with uCrop's extras.
 */
public class CropImageActivity extends Activity {
    static final String EXTRA_SOURCE = "crop_source";
    static final String EXTRA_OUTPUT = "crop_output";
    static final String EXTRA_FORMAT = "crop_format";
    static final String EXTRA_ASPECT_X = "crop_aspect_x";
    static final String EXTRA_ASPECT_Y = "crop_aspect_y";
    static final String EXTRA_RESULT_URI = "crop_result_uri";
    static final String EXTRA_ERROR = "crop_error";
    private static final int MAX_SIZE = 2048;

    protected CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bitmap bitmap;
        try {
            bitmap = decode(getSourceUri(intent));
        } catch (IOException e) {
            finishWithError(e);
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        cropImageView = new CropImageView(this);
        cropImageView.setImageBitmap(bitmap);
        cropImageView.setAspectRatio(getAspectX(intent), getAspectY(intent));
        root.addView(cropImageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.END);
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropAndFinish();
            }
        });
        bar.addView(cancel);
        bar.addView(done);
        root.addView(bar);
        setContentView(root);
    }

    protected Uri getSourceUri(Intent intent) {
        return intent.getParcelableExtra(EXTRA_SOURCE);
    }

    protected Uri getOutputUri(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT);
    }

    protected float getAspectX(Intent intent) {
        return intent.getFloatExtra(EXTRA_ASPECT_X, 0f);
    }

    protected float getAspectY(Intent intent) {
        return intent.getFloatExtra(EXTRA_ASPECT_Y, 0f);
    }

    protected Bitmap.CompressFormat getFormat(Intent intent) {
        String name = intent.getStringExtra(EXTRA_FORMAT);
        return name == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(name);
    }

    protected Intent resultIntent(Uri output) {
        return new Intent().putExtra(EXTRA_RESULT_URI, output);
    }

    protected void finishWithError(Exception error) {
        // The error goes in its own serializable extra, which this package's
        // CropImage.getActivityResult reads, while the library puts a parcelable ActivityResult
        // under its result extra.
        setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(EXTRA_ERROR, error));
        finish();
    }

    /** Writes the crop to the output Uri and returns it. */
    void cropAndFinish() {
        Intent intent = getIntent();
        Bitmap.CompressFormat format = getFormat(intent);
        Uri output = getOutputUri(intent);
        if (output == null) {
            String ext = format == Bitmap.CompressFormat.PNG ? ".png" : format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
            output = Uri.fromFile(new File(getCacheDir(), "cropped" + System.currentTimeMillis() + ext));
        }
        try (OutputStream out = openOut(output)) {
            // Quality is fixed at 95 here, while the library's screen takes it from its options,
            // 90 by default.
            if (out == null || !cropImageView.getCroppedImage().compress(format, 95, out)) {
                throw new IOException("cannot write " + output);
            }
        } catch (IOException e) {
            finishWithError(e);
            return;
        }
        setResult(RESULT_OK, resultIntent(output));
        finish();
    }

    private InputStream openIn(Uri uri) throws IOException {
        return "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath()) : getContentResolver().openInputStream(uri);
    }

    private OutputStream openOut(Uri uri) throws IOException {
        return "file".equals(uri.getScheme()) ? new FileOutputStream(uri.getPath()) : getContentResolver().openOutputStream(uri);
    }

    /** Decodes the picture, halving its size until its larger side is at most 2048 pixels. */
    private Bitmap decode(Uri source) throws IOException {
        if (source == null) throw new IOException("no picture given");
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = openIn(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIZE) options.inSampleSize *= 2;
        Bitmap bitmap;
        try (InputStream in = openIn(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) throw new IOException("cannot read picture " + source);
        return bitmap;
    }
}
