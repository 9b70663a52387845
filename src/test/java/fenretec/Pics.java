/*
 * Builds picture fixtures from one source. photo makes a solid red 60 by 80 bitmap, galleryPick
 * encodes it as PNG and registers it with the shadow content resolver under a media Uri, and
 * pngFile writes the same PNG into the app's files directory.
 */
package fenretec;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Test pictures: a gallery pick the content resolver can read, and a PNG file. */
final class Pics {

    private Pics() {
    }

    static Bitmap photo() {
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    /** The answer of the gallery picker: a content Uri that reads as a PNG. */
    static Intent galleryPick(Context context, String name) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo().compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] bytes = png.toByteArray();
        Uri uri = Uri.parse("content://media/external/images/media/" + name);
        // The supplier makes a new stream over the same bytes on each call, so the Uri can be
        // opened more than once.
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        return new Intent().setData(uri);
    }

    static String pngFile(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A write failure fails the calling test instead of making callers handle IOException.
            throw new AssertionError(e);
        }
        return file.getAbsolutePath();
    }
}
