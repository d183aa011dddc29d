/*
 * Dialog-styled activity that shows one randomly picked News entry from LessonRepository and
 * offers to open its store page. onCreate sizes the window, binds views, increments a stored open
 * count, then starts readNews with OtherAppLoadCallback. That callback either fills the views or
 * finishes the activity. The download and close handlers act on currentApp once the callback has
 * set it.
 */
package com.norrinia.app.listening_ee.cuduapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.data.repository.LessonRepository;
import common.base.app.core.util.AppPrefs;
import app.util2.AppUtils;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.data.model.News;

public class OtherAppActivity extends Activity {
    ImageView imgIconApp;
    TextView tvName;
    TextView tvDesc;
    /**
     * Static, so the last picked position is shared by all instances; OtherAppLoadCallback writes
     * it.
     */
    static int index = 0;
    News currentApp ;
    @Override
    public void finish() {
        super.finish();
    }

    void OnClickBtnClose() {
        finish();
    }

    /**
     * With an entry loaded, the prompt is recorded as dismissed before the store opens; the
     * activity finishes either way. A tap before data arrives only closes.
     */
    void OnClickBtnDownLoad() {
        if (currentApp != null) {
            AppPrefs.setPromptDismissed(getBaseContext(), true);
            AppUtils.openPlayStore(this,currentApp.getPackage_name());
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_dialog_more_app);
        // Width comes from AppUtils.widthFraction with 0.9, and height wraps the content; this is
        // set after setContentView.
        getWindow().setLayout(AppUtils.widthFraction(this,0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);
        setFinishOnTouchOutside(true);
        LessonRepository repository = new LessonRepository(this);
        // nếu load k đc dữ liêu tìm app thì đóng
        int currentCount = AppPrefs.getOpenCount(this);
        int openCount = currentCount + 1;
        AppPrefs.setOpenCount(this,openCount);
        repository.readNews(new OtherAppLoadCallback(this));
    }

}
