/*
 * An about screen whose layout is placed into the base activity's frame. onCreate binds views,
 * sets up the toolbar, then themes and shows the about content through AboutBuilder. Back runs the
 * base back handling, then the random interstitial check.
 */
package com.norrinia.app.listening_ee.ui.about;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import app.util2.AboutBuilder;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.ui.base.BaseActivity;

public class AboutActivity extends BaseActivity {

  public static Intent newIntent(@NonNull BaseActivity activity) {
    return new Intent(activity, AboutActivity.class);
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    handleBackWithAd();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    bindUnbinder(ButterKnife.bind(this));
    initToolbar();
    AboutBuilder builder = AboutBuilder.forActivity(this);
    builder.applyTheme();
    builder.show();
  }

  @Override protected void setupTitle() {
    super.setupTitle();
    // Called from setupViews when bindUnbinder runs in onCreate.
    setTitle(R.string.nav_about);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_about;
  }
}
