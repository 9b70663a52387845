/*
 * Fits the picture into the view, dims everything outside the crop rectangle, and moves or
 * corner-resizes that rectangle on touch; unlike the library's view, it has no guidelines or
 * rotation and only a Context constructor, so a layout file cannot inflate it.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for Android-Image-Cropper's CropImageView (no registry serves the library): shows a
 * picture fitted to the view with a crop rectangle, at first the largest centred one of the
 * asked aspect ratio (the whole picture when free). Dragging inside moves it, dragging a corner
 * resizes it (keeping the aspect); getCroppedImage() cuts the picture to it. Also holds
 * CropResult, the outcome a crop screen hands back.
 */
public class CropImageView extends View {
    private static final float TOUCH_AREA = 48f, MIN_SIZE = 32f;
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix imageMatrix = new Matrix();
    private Bitmap bitmap;
    private float aspectX, aspectY;
    /** The crop rectangle in bitmap pixels. */
    private final RectF crop = new RectF();
    private int dragCorner = -1;
    private boolean moving;
    private float lastX, lastY;

    /** The outcome of a crop: the written image's Uri, or the error that stopped it. */
    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        public CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }

    public CropImageView(Context context) {
        super(context);
        dimPaint.setColor(Color.argb(140, 0, 0, 0));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3f);
    }

    /** Free aspect when either value is 0. */
    public void setAspectRatio(float x, float y) {
        // Unlike this method, the library's setAspectRatio takes ints, fixes the ratio and throws
        // IllegalArgumentException for a value of 0 or less.
        aspectX = x;
        aspectY = y;
        resetCrop();
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCrop();
    }

    private void resetCrop() {
        if (bitmap == null) return;
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            float ratio = aspectX / aspectY;
            if (w / h > ratio) w = h * ratio;
            else h = w / ratio;
        }
        // The first rectangle is as large as the aspect allows, whereas the library's view by
        // default pads its first crop window by a tenth.
        float left = (bitmap.getWidth() - w) / 2f, top = (bitmap.getHeight() - h) / 2f;
        crop.set(left, top, left + w, top + h);
        invalidate();
    }

    public Bitmap getCroppedImage() {
        int left = Math.max(0, Math.round(crop.left)), top = Math.max(0, Math.round(crop.top));
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(crop.width())));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(crop.height())));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        imageMatrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        canvas.drawBitmap(bitmap, imageMatrix, null);
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(image);
        RectF c = new RectF(crop);
        imageMatrix.mapRect(c);
        canvas.drawRect(image.left, image.top, image.right, c.top, dimPaint);
        canvas.drawRect(image.left, c.bottom, image.right, image.bottom, dimPaint);
        canvas.drawRect(image.left, c.top, c.left, c.bottom, dimPaint);
        canvas.drawRect(c.right, c.top, image.right, c.bottom, dimPaint);
        canvas.drawRect(c, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        float[] p = {event.getX(), event.getY()};
        inverse.mapPoints(p);
        float scale = imageMatrix.mapRadius(1f);
        float area = TOUCH_AREA / (scale == 0 ? 1 : scale);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] corners = {crop.left, crop.top, crop.right, crop.top, crop.left, crop.bottom, crop.right, crop.bottom};
                dragCorner = -1;
                for (int i = 0; i < 4; i++) {
                    if (Math.abs(p[0] - corners[i * 2]) < area && Math.abs(p[1] - corners[i * 2 + 1]) < area) dragCorner = i;
                }
                moving = dragCorner < 0 && crop.contains(p[0], p[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                if (moving) {
                    float dx = Math.max(-crop.left, Math.min(bitmap.getWidth() - crop.right, p[0] - lastX));
                    float dy = Math.max(-crop.top, Math.min(bitmap.getHeight() - crop.bottom, p[1] - lastY));
                    crop.offset(dx, dy);
                } else if (dragCorner >= 0) {
                    resizeTo(p[0], p[1]);
                }
                invalidate();
                break;
            default:
                dragCorner = -1;
                moving = false;
        }
        lastX = p[0];
        lastY = p[1];
        return true;
    }

    /** Moves the dragged corner to (x, y), the opposite corner fixed, within the picture. */
    private void resizeTo(float x, float y) {
        boolean right = dragCorner == 1 || dragCorner == 3, bottom = dragCorner >= 2;
        float fixedX = right ? crop.left : crop.right, fixedY = bottom ? crop.top : crop.bottom;
        x = Math.max(0, Math.min(bitmap.getWidth(), x));
        y = Math.max(0, Math.min(bitmap.getHeight(), y));
        float w = Math.max(MIN_SIZE, Math.abs(x - fixedX)), h = Math.max(MIN_SIZE, Math.abs(y - fixedY));
        if (aspectX > 0 && aspectY > 0) {
            float ratio = aspectX / aspectY;
            if (w / h > ratio) w = h * ratio;
            else h = w / ratio;
        }
        float left = right ? fixedX : fixedX - w, top = bottom ? fixedY : fixedY - h;
        if (left < 0 || top < 0 || left + w > bitmap.getWidth() || top + h > bitmap.getHeight()) return;
        crop.set(left, top, left + w, top + h);
    }
}
