/*
 * Shows a rating dialog whose three buttons, wired by RatingAppActivity_ViewBinding, all finish
 * it. Only the rate button first records dismissal and opens the store page for this app's own
 * package.
 */
package com.norrinia.app.listening_ee.cuduapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import common.base.app.core.util.AppPrefs;
import app.util2.AppUtils;

import com.norrinia.app.listening_ee.R;

/**
 * Rating prompt. Only the buttons or a touch outside close it.
 */
public class RatingAppActivity extends Activity {

    @Override
    public void finish() {
        super.finish();
    }

    void OnClickBtnClose() {
        finish();
    }

    void OnClickBtnRatting() {
        // The prompt is marked dismissed before the store opens for this app's own package.
        AppPrefs.setPromptDismissed(getBaseContext(), true);
        AppUtils.openPlayStore(this,getPackageName());
        finish();
    }

    void OnClickBtnNo() {
        finish();
    }

    /**
     * The empty body swallows Back, because super.onBackPressed is never called.
     */
    @Override
    public void onBackPressed() {

    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_dialog_rating_app);
        // The window is sized after its content is set. Its width comes from widthFraction with
        // 0.9, and its height follows the layout's content.
        getWindow().setLayout(AppUtils.widthFraction(this,0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);
        setFinishOnTouchOutside(true);
    }

}
