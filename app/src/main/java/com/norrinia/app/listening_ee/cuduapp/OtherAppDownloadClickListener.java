/*
 * Made by OtherAppActivity_ViewBinding for btn_download_now. An accepted click calls
 * OnClickBtnDownLoad, which opens the store and records dismissal only when currentApp is set,
 * then always finishes.
 */
package com.norrinia.app.listening_ee.cuduapp;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a download click to OnClickBtnDownLoad on the activity.
 */
class OtherAppDownloadClickListener extends DebouncingOnClickListener {
  final OtherAppActivity_ViewBinding binding;
  final OtherAppActivity activity;

  OtherAppDownloadClickListener(OtherAppActivity_ViewBinding binding, OtherAppActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.OnClickBtnDownLoad();
  }
}
