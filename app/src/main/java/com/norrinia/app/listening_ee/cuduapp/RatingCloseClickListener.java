package com.norrinia.app.listening_ee.cuduapp;

import android.view.View;

/**
 * Forwards a close click to OnClickBtnClose on the rating prompt.
 */
class RatingCloseClickListener extends butterknife.internal.DebouncingOnClickListener {
  final RatingAppActivity_ViewBinding binding;
  final RatingAppActivity activity;

  RatingCloseClickListener(RatingAppActivity_ViewBinding binding, RatingAppActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.OnClickBtnClose();
  }
}
