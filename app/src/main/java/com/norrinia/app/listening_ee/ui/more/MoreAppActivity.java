/*
 * Lists other apps on a screen of their own. The request for the list goes out from setupTitle,
 * and NewsLoadCallback fills the list or shows the empty-state view.
 */
package com.norrinia.app.listening_ee.ui.more;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.ui.base.BaseActivity;
import com.norrinia.app.listening_ee.ui.more.adapter.NewsAppAdapter;

public class MoreAppActivity extends BaseActivity {

    /**
     * Package-private so NewsLoadCallback, in the same package, can set up the list and adapter.
     */
    RecyclerView recyclerView;

    View no_resources;

    NewsAppAdapter adapter;


    /**
     * The result goes to a NewsLoadCallback that holds this activity.
     */
    private void loadNews() {
        getDataHelper().loadNews(new NewsLoadCallback(MoreAppActivity.this));
    }


    /**
     * The default back handling runs first, then handleBackWithAd.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        handleBackWithAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindUnbinder(ButterKnife.bind(this));
        initToolbar();

    }

    @Override
    protected void setupTitle() {
        // Loading starts here, so each call of setupTitle requests the list again.
        super.setupTitle();
        setTitle(R.string.nav_more_app);
        loadNews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_app;
    }


}
