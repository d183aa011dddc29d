package com.norrinia.app.listening_ee.cuduapp;

import android.view.View;

/**
 * Forwards a download-button click to ClickDown on the dialog.
 */
class DownloadDownClickListener extends butterknife.a.b_2 {
  final DownloadOurProductFragment_ViewBinding binding;
  final DownloadOurProductFragment fragment;

  DownloadDownClickListener(DownloadOurProductFragment_ViewBinding binding,
      DownloadOurProductFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void a(View p0) {
    fragment.ClickDown();
  }
}
