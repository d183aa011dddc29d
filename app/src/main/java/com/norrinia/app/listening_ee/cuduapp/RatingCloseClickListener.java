package com.norrinia.app.listening_ee.cuduapp;

import android.view.View;

/**
 * Forwards a close click to OnClickBtnClose on the rating prompt.
 */
class RatingCloseClickListener extends butterknife.a.b_2 {
  final RatingAppActivity_ViewBinding binding;
  final RatingAppActivity activity;

  RatingCloseClickListener(RatingAppActivity_ViewBinding binding, RatingAppActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void a(View p0) {
    activity.OnClickBtnClose();
  }
}
