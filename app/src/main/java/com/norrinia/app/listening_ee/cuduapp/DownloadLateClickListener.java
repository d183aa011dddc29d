/*
 * Created by DownloadOurProductFragment_ViewBinding for btn_close. Each accepted click runs
 * ClickLate, which dismisses the dialog only if it is showing, so a repeated click does nothing.
 */
package com.norrinia.app.listening_ee.cuduapp;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a close click to ClickLate on the dialog.
 */
class DownloadLateClickListener extends DebouncingOnClickListener {
  final DownloadOurProductFragment_ViewBinding binding;
  final DownloadOurProductFragment fragment;

  DownloadLateClickListener(DownloadOurProductFragment_ViewBinding binding,
      DownloadOurProductFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.ClickLate();
  }
}
