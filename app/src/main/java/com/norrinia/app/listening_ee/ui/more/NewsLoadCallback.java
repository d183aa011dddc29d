/*
 * Receives the result of the other-apps request for a MoreAppActivity. It shows the empty-state
 * view on an error-free empty result, or installs a NewsAppAdapter on the activity's list. Errors
 * are shown through the activity.
 */
package com.norrinia.app.listening_ee.ui.more;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.data.repository.Callback;

import com.norrinia.app.listening_ee.data.model.News;
import com.norrinia.app.listening_ee.ui.more.adapter.NewsAppAdapter;

import java.util.List;

class NewsLoadCallback implements Callback<List<News>> {
    /**
     * Holds the activity directly and writes to its package-private view and adapter fields.
     */
    final MoreAppActivity activity;

    NewsLoadCallback(MoreAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void error() {
        activity.showErrorMessage();
    }

    @Override
    public void onSuccess(List<News> news_list) {
        // A null or empty result shows the empty-state view and leaves the list as it is.
        if (news_list == null || news_list.isEmpty()) {
            activity.no_resources.setVisibility(View.VISIBLE);
        } else {
            activity.no_resources.setVisibility(View.GONE);
            // Only the first item's icon is checked. When it is empty, the empty-state view is
            // hidden and no adapter is set, so the list stays blank.
            if (news_list.size() > 0 && !TextUtils.isEmpty(news_list.get(0).getIcon())) {
                activity.adapter = new NewsAppAdapter(activity.asBaseActivity(), news_list);
                activity.recyclerView.setHasFixedSize(true);
                // The layout is a plain vertical list.
                activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity.asBaseActivity()));
                activity.recyclerView.setAdapter(activity.adapter);
            }
        }
    }
}
