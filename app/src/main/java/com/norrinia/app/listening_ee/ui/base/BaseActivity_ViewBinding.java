/*
 * Connects the shared views of the base layout to a BaseActivity and later disconnects them. The
 * constructor looks up each view by id in source and stores it in the matching activity field.
 * BaseActivity stores this object through bindUnbinder, and its onDestroy calls unbind. Between
 * those calls the overlay, toolbar and drawer fields stay set, and after unbind they are null.
 */
package com.norrinia.app.listening_ee.ui.base;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrinia.app.listening_ee.R;
import com.google.android.material.navigation.NavigationView;

/**
 * This writes views straight into BaseActivity's fields. Those fields must keep their names and
 * stay non-private.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs. A null value means the bindings are already cleared.
   */
  private BaseActivity target;

  /**
   * source must contain every listed id, or the required lookups throw with the quoted field name.
   * The AsType lookups also check the view's class.
   */
  @UiThread public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;
    target.mOverLapLayout = Utils.findRequiredView(source, R.id.overlap_layout, "field 'mOverLapLayout'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mLayoutNoInternet = Utils.findRequiredView(source, R.id.layout_no_internet, "field 'mLayoutNoInternet'");
    target.btnTryAgain = Utils.findRequiredView(source, R.id.btn_try_again, "field 'btnTryAgain'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleActivity = Utils.findRequiredViewAsType(source, R.id.title_activity, "field 'mTitleActivity'", TextView.class);
    target.mNavView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavView'", NavigationView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.txt_downloading = Utils.findRequiredViewAsType(source, R.id.txt_downloading, "field 'txt_downloading'", TextView.class);
    target.overlap_download = Utils.findRequiredView(source, R.id.overlap_download, "field 'overlap_download'");
  }

  /**
   * BaseActivity.onDestroy catches an exception thrown here, including the one from a repeated
   * call.
   */
  @Override public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound field is null, which is why hideProgress and hideDownloadViews check
    // for null.
    target.mOverLapLayout = null;
    target.mProgressBar = null;
    target.mLayoutNoInternet = null;
    target.btnTryAgain = null;
    target.mToolbar = null;
    target.mTitleActivity = null;
    target.mNavView = null;
    target.mDrawerLayout = null;
    target.txt_downloading = null;
    target.overlap_download = null;
  }
}
