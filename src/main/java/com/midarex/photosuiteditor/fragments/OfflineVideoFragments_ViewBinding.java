/*
 * Connects the view fields of an OfflineVideoFragments to views found by ID in an inflated layout,
 * and later clears them. The constructor fills six fields. unbind nulls them and drops the target,
 * so a second unbind throws IllegalStateException.
 */
package com.midarex.photosuiteditor.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.midarex.photosuiteditor.R;

import butterknife.internal.Utils;

public class OfflineVideoFragments_ViewBinding implements Unbinder {
  private OfflineVideoFragments target;

  public OfflineVideoFragments_ViewBinding(OfflineVideoFragments target, View source) {
    this.target = target;
    // findRequiredViewAsType throws when the ID is missing or the view has another type, and the
    // quoted field name goes into that error.
    target.rvListing = Utils.findRequiredViewAsType(source, R.id.rvListing, "field 'rvListing'", RecyclerView.class);
    target.noVideoFoundLayout = Utils.findRequiredViewAsType(source, R.id.noVideoFoundLayout, "field 'noVideoFoundLayout'", RelativeLayout.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.noFrameAvailable = Utils.findRequiredViewAsType(source, R.id.noFrameAvailable, "field 'noFrameAvailable'", ConstraintLayout.class);
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txtMsg, "field 'txtMsg'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    OfflineVideoFragments target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind is caught by the null check
    // above.
    this.target = null;
    target.rvListing = null;
    target.noVideoFoundLayout = null;
    target.textView3 = null;
    target.noFrameAvailable = null;
    target.txtMsg = null;
    target.imageView = null;
  }
}
