/*
 * When an interstitial is dismissed, starts loading the next one and then performs the activity's
 * back navigation.
 */
package com.norrinia.app.listening_ee.ui.base;

import com.google.android.gms.ads.AdListener;

class InterstitialCloseListener extends AdListener {
  final BaseActivity activity;

  InterstitialCloseListener(
      BaseActivity activity) {
    this.activity = activity;
  }

  @Override public void onAdClosed() {
    super.onAdClosed();
    activity.loadAd();
    activity.onBackPressed();
  }
}
