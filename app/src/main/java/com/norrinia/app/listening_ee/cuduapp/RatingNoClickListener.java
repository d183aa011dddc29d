/*
 * Made by RatingAppActivity_ViewBinding for btn_no. An accepted click calls OnClickBtnNo, which
 * finishes the prompt just as close does and leaves the stored preference unchanged.
 */
package com.norrinia.app.listening_ee.cuduapp;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a "no" click to OnClickBtnNo on the rating prompt.
 */
class RatingNoClickListener extends DebouncingOnClickListener {
  final RatingAppActivity_ViewBinding binding;
  final RatingAppActivity activity;

  RatingNoClickListener(RatingAppActivity_ViewBinding binding, RatingAppActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.OnClickBtnNo();
  }
}
