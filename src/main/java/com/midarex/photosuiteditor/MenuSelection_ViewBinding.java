package com.midarex.photosuiteditor;

import android.view.View;

import butterknife.Unbinder;

import unnamed.ViewClickListener;
import unnamed.ViewFinder;

/**
 * Routes the four frame buttons to MenuSelection.onclick by id. Every id bound here needs a case
 * there, or the tap does nothing.
 */
public class MenuSelection_ViewBinding implements Unbinder {
  public MenuSelection_ViewBinding(final MenuSelection target, View source) {
    View view;
    view = ViewFinder.findRequiredView(source, R.id.mnRegularPhotoFrames, "method 'onclick'");
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.mnDualPhotoFrames, "method 'onclick'");
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.mnPortraitPhotoFrames, "method 'onclick'");
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.mnOnlinePhotoSuit, "method 'onclick'");
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  /**
   * Nothing to release, because no view references are kept on the target.
   */
  @Override
  public void unbind() {
  }
}
