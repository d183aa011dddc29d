/*
 * Created by DownloadOurProductFragment_ViewBinding for btn_down. Each accepted click runs
 * ClickDown, which opens the store for the dialog's entry when one is set and then dismisses the
 * dialog.
 */
package com.norrinia.app.listening_ee.cuduapp;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a download-button click to ClickDown on the dialog.
 */
class DownloadDownClickListener extends DebouncingOnClickListener {
  final DownloadOurProductFragment_ViewBinding binding;
  final DownloadOurProductFragment fragment;

  DownloadDownClickListener(DownloadOurProductFragment_ViewBinding binding,
      DownloadOurProductFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.ClickDown();
  }
}
