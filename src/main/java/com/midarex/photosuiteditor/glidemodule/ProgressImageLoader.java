package com.midarex.photosuiteditor.glidemodule;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import unnamed.CacheStrategy;
import unnamed.ImageOptions;
import unnamed.ag;
import unnamed.f8;
import unnamed.fe;
import unnamed.ga;
import unnamed.m8;
import unnamed.mg;

/**
 * Shows a progress bar while loading into an image view. When the request calls back, it hides the
 * bar and reveals the image.
 */
public class ProgressImageLoader {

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
     * Needs both views. If either one is null, neither visibility changes.
     */
    private void showImage() {
        if (progressBar != null && imageView != null) {
            progressBar.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * When url or imageOptions is null, nothing happens, and the progress bar is not shown either.
     * imageView must be non-null, since its context starts the request.
     */
    public void loadImage(final String url, ImageOptions imageOptions,int viewType) {
        if (url != null && imageOptions != null) {
            showProgress();
            // Registered under the url itself. Both callbacks below remove it, so repeated loads
            // leave no entries behind.
            ProgressAppGlideModule.setProgressListener(url, new ProgressAppGlideModule.ProgressListener() {

            });
            m8 requestBuilder;
            ag requestListener;

            // viewType 5 takes the fe-typed branch. Every other value takes the Drawable branch.
            if(viewType==5){
                m8<fe> gifRequestBuilder = f8.e(imageView.getContext()).e();
                gifRequestBuilder.a(url);
                gifRequestBuilder.a(CacheStrategy.all());
                requestBuilder = gifRequestBuilder.a(imageOptions.withCache(true));
                requestListener = new ag<fe>() {
                    @Override
                    public boolean a(fe resource, Object model, mg<fe> target, com.bumptech.glide.load.a dataSource, boolean isFirstResource) {
                        ProgressAppGlideModule.clearProgress(url);
                        showImage();
                        return false;
                    }

                    @Override
                    public boolean a(ga e, Object model, mg<fe> target, boolean isFirstResource) {
                        ProgressAppGlideModule.clearProgress(url);
                        showImage();
                        return false;
                    }
                };
            }
            else {
                m8<Drawable> drawableRequestBuilder = f8.e(imageView.getContext()).a(url);
                drawableRequestBuilder.a(CacheStrategy.all());
                requestBuilder = drawableRequestBuilder.a(imageOptions.withCache(true));
                requestListener = new ag<Drawable>() {
                    @Override
                    public boolean a(Drawable resource, Object model, mg<Drawable> target, com.bumptech.glide.load.a dataSource, boolean isFirstResource) {
                        ProgressAppGlideModule.clearProgress(url);
                        showImage();
                        return false;
                    }

                    @Override
                    public boolean a(ga e, Object model, mg<Drawable> target, boolean isFirstResource) {
                        ProgressAppGlideModule.clearProgress(url);
                        showImage();
                        return false;
                    }
                };
            }
            requestBuilder.b(requestListener);
            requestBuilder.a(imageView);
        }
    }
}
