package com.norrinia.app.listening_ee.cuduapp;

import android.view.View;

/**
 * Forwards a banner click to onClickBannerProvider.
 */
class BannerClickListener extends butterknife.a.b_2 {
  final OurProductActivity_ViewBinding binding;
  final OurProductActivity activity;

  BannerClickListener(OurProductActivity_ViewBinding binding, OurProductActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void a(View p0) {
    activity.onClickBannerProvider();
  }
}
