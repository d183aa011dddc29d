/*
 * Made by OtherAppActivity_ViewBinding for btn_close. An accepted click, passed on by the
 * debouncing base class, calls OnClickBtnClose, which finishes the popup whether or not an app was
 * loaded.
 */
package com.norrinia.app.listening_ee.cuduapp;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a close click to OnClickBtnClose on the activity.
 */
class OtherAppCloseClickListener extends DebouncingOnClickListener {
  final OtherAppActivity_ViewBinding binding;
  final OtherAppActivity activity;

  OtherAppCloseClickListener(OtherAppActivity_ViewBinding binding, OtherAppActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.OnClickBtnClose();
  }
}
