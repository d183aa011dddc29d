/*
 * Made by RatingAppActivity_ViewBinding for btn_close. An accepted click calls OnClickBtnClose,
 * which finishes the prompt without touching preferences or opening the store.
 */
package com.norrinia.app.listening_ee.cuduapp;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a close click to OnClickBtnClose on the rating prompt.
 */
class RatingCloseClickListener extends DebouncingOnClickListener {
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
