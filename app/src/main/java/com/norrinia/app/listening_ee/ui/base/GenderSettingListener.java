/*
 * Callback attached to the gender setting dialog. Both callbacks are empty, so a choice, or no
 * choice, leaves the activity unchanged.
 */
package com.norrinia.app.listening_ee.ui.base;

import com.norrinia.app.listening_ee.ui.custom.dialog.SettingGenderDialog;

class GenderSettingListener implements SettingGenderDialog.GenderSelectionListener {
  final BaseActivity activity;

  GenderSettingListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onNoSelection() {

  }

  @Override
  public void onGenderChanged() {

  }
}
