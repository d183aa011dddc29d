/*
 * Made by RatingAppActivity_ViewBinding for btn_feedback. An accepted click calls
 * OnClickBtnRatting, which marks the prompt dismissed, opens this app's store page, then finishes.
 */
package com.norrinia.app.listening_ee.cuduapp;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a rate click to OnClickBtnRatting on the rating prompt.
 */
class RatingRateClickListener extends DebouncingOnClickListener {
  final RatingAppActivity_ViewBinding binding;
  final RatingAppActivity activity;

  RatingRateClickListener(RatingAppActivity_ViewBinding binding, RatingAppActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.OnClickBtnRatting();
  }
}
