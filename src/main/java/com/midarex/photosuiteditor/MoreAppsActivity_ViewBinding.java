/*
 * Binds MoreAppsActivity's progress field to the R.id.progress view, and fails if the layout has
 * no such view or it is not a ProgressBar.
 */
package com.midarex.photosuiteditor;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class MoreAppsActivity_ViewBinding implements Unbinder {
  public MoreAppsActivity_ViewBinding(MoreAppsActivity target, View source) {
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
  }
}
