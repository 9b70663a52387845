/*
 * Connects the four frame-type tiles in MenuSelection's layout to its onclick, with one debounced
 * listener per view id. Each view must exist in source, so a missing one makes ButterKnife.bind
 * fail in onCreate rather than at click time.
 */
package com.midarex.photosuiteditor;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MenuSelection_ViewBinding implements Unbinder {
  public MenuSelection_ViewBinding(final MenuSelection target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.mnRegularPhotoFrames, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mnDualPhotoFrames, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mnPortraitPhotoFrames, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mnOnlinePhotoSuit, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  /**
   * The listeners stay on the views; unbind has nothing to release.
   */
  @Override
  public void unbind() {
  }
}
