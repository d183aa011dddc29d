/*
 * Handles the news list response during splash. A non-empty list is saved through the activity's
 * data helper, and on success or error the activity always moves on to the next screen, so a
 * failed fetch never stalls startup.
 */
package com.norrinia.app.listening_ee.ui;

import com.androidnetworking.interfaces.ParsedRequestListener;

import com.androidnetworking.error.ANError;
import com.norrinia.app.listening_ee.data.model.News;

import java.util.List;

class NewsCallback implements ParsedRequestListener<List<News>> {
    final SplashActivity activity;

    NewsCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(List<News> newsModel) {
        if (newsModel != null && !newsModel.isEmpty()) {
            activity.getDataHelper().saveNews(newsModel);
        }
        activity.openNextScreen();
    }

    @Override
    public void onError(ANError anError) {
        anError.printStackTrace();
        activity.openNextScreen();
    }
}
