/*
 * Loads an image or GIF from a URL into an ImageView with Glide, keeping a progress bar visible
 * until the load ends. loadImage shows the bar, registers a listener under the URL in
 * ProgressAppGlideModule, builds a GIF or drawable request and loads it into a target. Success,
 * failure and a cleared load each remove that key, and success or failure also swap the bar for
 * the image.
 */
package com.midarex.photosuiteditor.glidemodule;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;

public class ProgressImageLoader {

    /**
     * The progress bar may be null. loadImage calls imageView.getContext, so the image view must
     * not be null.
     */
    private ProgressBar progressBar;
    private ImageView imageView;

    public ProgressImageLoader(ImageView imageView, ProgressBar progressBar) {
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    private void showProgress() {
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Changes nothing unless both views are set, so with no progress bar the image view's
     * visibility is left as it was.
     */
    private void showImage() {
        if (progressBar != null && imageView != null) {
            progressBar.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }
    }


    public void loadImage(final String url, RequestOptions imageOptions,int viewType) {
        // A null url or options makes the call a no-op: no progress bar, no listener and no load.
        if (url != null && imageOptions != null) {
            showProgress();
            // Registered under the url itself. Both callbacks below remove it, and so does the
            // target when the load is cleared first, so repeated loads leave no entries behind.
            ProgressAppGlideModule.setProgressListener(url, new ProgressAppGlideModule.ProgressListener() {

            });
            RequestBuilder requestBuilder;
            RequestListener requestListener;

            // viewType 5 takes the GifDrawable-typed branch. Every other value takes the Drawable branch.
            if(viewType==5){
                RequestBuilder<GifDrawable> gifRequestBuilder = Glide.with(imageView.getContext()).asGif();
                gifRequestBuilder.load(url);
                gifRequestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
                // The memory cache stays on, while DiskCacheStrategy.ALL caches both the fetched
                // data and the decoded result on disk.
                requestBuilder = gifRequestBuilder.apply(imageOptions.skipMemoryCache(false));
                requestListener = new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        ProgressAppGlideModule.clearProgress(url);
                        showImage();
                        // Returning false lets Glide go on to hand the resource to the target, so
                        // the image is still set.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        ProgressAppGlideModule.clearProgress(url);
                        // A failed load also hides the bar. The image view then shows whatever
                        // error drawable the options carry, if any.
                        showImage();
                        return false;
                    }
                };
            }
            else {
                RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(imageView.getContext()).load(url);
                drawableRequestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
                requestBuilder = drawableRequestBuilder.apply(imageOptions.skipMemoryCache(false));
                requestListener = new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        ProgressAppGlideModule.clearProgress(url);
                        showImage();
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        ProgressAppGlideModule.clearProgress(url);
                        showImage();
                        return false;
                    }
                };
            }
            // The listener must be attached before into(), which starts the request.
            requestBuilder.listener(requestListener);
            // One DrawableImageViewTarget serves both branches because GifDrawable is a Drawable.
            requestBuilder.into(new DrawableImageViewTarget(imageView) {
                @Override
                public void onLoadCleared(Drawable placeholder) {
                    // The super call lets the target clear the ImageView to the placeholder as
                    // usual.
                    super.onLoadCleared(placeholder);
                    ProgressAppGlideModule.clearProgress(url);
                }
            });
        }
    }
}
