package com.midarex.photosuiteditor.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.midarex.photosuiteditor.R;

import unnamed.ViewFinder;

/**
 * Assigns the six view fields of OfflineVideoFragments from the given root view.
 */
public class OfflineVideoFragments_ViewBinding implements Unbinder {
  /**
   * Every lookup is required, so the inflated layout must contain each of these ids. Each must
   * hold a view of the matching type.
   */
  public OfflineVideoFragments_ViewBinding(OfflineVideoFragments target, View source) {
    target.rvListing = ViewFinder.findRequiredView(source, R.id.rvListing, "field 'rvListing'", RecyclerView.class);
    target.noVideoFoundLayout = ViewFinder.findRequiredView(source, R.id.noVideoFoundLayout, "field 'noVideoFoundLayout'", RelativeLayout.class);
    target.textView3 = ViewFinder.findRequiredView(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.noFrameAvailable = ViewFinder.findRequiredView(source, R.id.noFrameAvailable, "field 'noFrameAvailable'", ConstraintLayout.class);
    target.txtMsg = ViewFinder.findRequiredView(source, R.id.txtMsg, "field 'txtMsg'", TextView.class);
    target.imageView = ViewFinder.findRequiredView(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }
}
