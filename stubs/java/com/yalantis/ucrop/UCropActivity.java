package com.yalantis.ucrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.theartofdev.edmodo.cropper.CropImageActivity;

/**
 * Stand-in for uCrop's crop screen (no registry serves the library): the same crop screen as the
 * CropImageActivity stand-in, reading uCrop's extras. Done writes a JPEG (PNG when the output
 * name ends in .png) to the output Uri and returns it under uCrop's output key; errors return
 * UCrop.RESULT_ERROR.
 */
public class UCropActivity extends CropImageActivity {
    @Override
    protected Uri getSourceUri(Intent intent) {
        return intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
    }

    @Override
    protected Uri getOutputUri(Intent intent) {
        return intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
    }

    @Override
    protected float getAspectX(Intent intent) {
        return intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
    }

    @Override
    protected float getAspectY(Intent intent) {
        return intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
    }

    @Override
    protected Bitmap.CompressFormat getFormat(Intent intent) {
        Uri output = getOutputUri(intent);
        return output != null && String.valueOf(output.getPath()).toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
    }

    @Override
    protected Intent resultIntent(Uri output) {
        return new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output);
    }

    @Override
    protected void finishWithError(Exception error) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, error));
        finish();
    }
}
