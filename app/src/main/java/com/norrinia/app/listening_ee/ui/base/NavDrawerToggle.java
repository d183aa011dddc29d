/*
 * Drawer toggle that runs the chosen navigation action only after the drawer has fully closed.
 * BaseActivity's item listener stores the item id and closes the drawer. onDrawerClosed here then
 * starts the about, favorites or more-apps screen, opens the gender dialog, or opens the store
 * page.
 */
package com.norrinia.app.listening_ee.ui.base;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.cuduapp.OurProductActivity;
import com.norrinia.app.listening_ee.ui.about.AboutActivity;
import com.norrinia.app.listening_ee.ui.favorite.FavoriteActivity;

class NavDrawerToggle extends ActionBarDrawerToggle {
  final BaseActivity activity;

  NavDrawerToggle(BaseActivity activity,
      Activity activity1, DrawerLayout drawerLayout, Toolbar toolbar, int open, int close) {
    super(activity1, drawerLayout, toolbar, open, close);
    this.activity = activity;
  }

  @Override
  public void onDrawerOpened(View drawerView) {
    super.onDrawerOpened(drawerView);
  }

  @Override
  public void onDrawerClosed(View drawerView) {
    super.onDrawerClosed(drawerView);
    // Any other id, including -1 when the drawer closed without a choice, matches no case and does
    // nothing.
    switch (activity.selectedNavItemId) {
      case R.id.nav_about:
        activity.startActivity(AboutActivity.newIntent(activity.asBaseActivity()));
        break;
      case R.id.nav_favorite:
        activity.startActivity(FavoriteActivity.getCallingIntent(activity.asBaseActivity()));
        break;
      case R.id.nav_more_app:
        activity.startActivity(OurProductActivity.newIntent(activity.asBaseActivity()));
        break;
      case R.id.nav_setting:
        activity.showGenderDialog();
        break;
      case R.id.nav_rate_app:
        activity.openStorePage();
        break;
    }
    // Reset so that a later close without a new selection does not repeat the action.
    activity.selectedNavItemId = -1;
  }

  @Override
  public void onDrawerSlide(View drawerView, float slideOffset) {
    super.onDrawerSlide(drawerView, slideOffset);
  }
}
