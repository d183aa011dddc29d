/*
 * Shows the user's favorite lessons in a three-column grid and lets them open a lesson or
 * unfavorite it. Setup runs from setupTitle: it builds the adapter over the lessons list, then
 * asks the data helper for favorites. FavoriteLoadCallback passes a non-empty result to
 * showLessons, which sorts the lessons, tags each one and adds them to the grid one at a time on
 * the main thread. Favorite toggles go through FavoriteLessonCallback, which edits the same
 * lessons list, and EventBus lesson events are forwarded to the adapter.
 */
package com.norrinia.app.listening_ee.ui.favorite;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.util2.LessonDownloader;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.data.model.Lesson;
import com.norrinia.app.listening_ee.data.model.LessonComparator;
import com.norrinia.app.listening_ee.ui.base.BaseActivity;
import com.norrinia.app.listening_ee.ui.lesson.list.LessonListAdapter;
import com.norrinia.app.listening_ee.ui.playing.PlayingActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FavoriteActivity extends BaseActivity implements LessonListAdapter.OnLoveClickListener, LessonListAdapter.OnLessonClickListener {

    RecyclerView  mRecyclerView;
    View          noResources;
    private LessonListAdapter adapter;
    private int                             groupId  = 1;
    private String                          keyword  = "";
    private LessonDownloader                downloader = new LessonDownloader();
    /**
     * List handed to the adapter and read by FavoriteLessonCallback, which removes entries by
     * index. Lessons are appended only through addLesson, so the adapter is notified of each
     * insertion.
     */
    List<Lesson> lessons = new ArrayList<>();

    public static Intent getCallingIntent(BaseActivity activity) {
        return new Intent(activity, FavoriteActivity.class);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        this.handleBackWithAd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_favorite;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.bindUnbinder(ButterKnife.bind(this));
        this.initToolbar();

        this.setTitleText(this.getString(R.string.nav_favorite));
        this.hideClockButton();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * EventBus delivers this on a background thread, so the adapter update is posted to the UI
     * thread. The null check covers events that arrive before setupRecycler has built the adapter.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onUpdateLessonView(Lesson lesson) {
        this.runOnUiThread(() -> {
            if (this.adapter != null) {
                this.adapter.updateFavorite(lesson);
            }
        });
    }

    @Override
    protected void setupTitle() {
        super.setupTitle();

        // The adapter must exist before loading starts, because a successful load ends in
        // showLessons, which calls addLesson and notifies the adapter.
        this.setupRecycler();
        this.loadFavorites();
    }

    private void loadFavorites() {
        this.showLoadingOverlay();
        this.getDataHelper().getFavoriteLessons(new FavoriteLoadCallback(this));
    }

    private void setupRecycler() {
        adapter = new LessonListAdapter(this.asBaseActivity(), lessons);
        adapter.setLessonClickListener(this);
        adapter.setLoveClickListener(this);

        mRecyclerView.setHasFixedSize(true);
        // With three columns, the lesson at index 4 lands in the second row, second column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this.asBaseActivity(), 3, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
    }

    private void addLesson(Lesson lesson) {
        this.lessons.add(lesson);

        // The new item is always the last one, so once the list holds three lessons, position 2 is
        // reported.
        adapter.notifyItemInserted(lessons.size() - 1);
    }

    @SuppressLint("CheckResult")
    private Observable<Lesson> buildLessonSource(List<Lesson> lessons) {
        // Runs on the io scheduler chosen in showLessons. The passed list is sorted in place with
        // LessonComparator before anything is emitted, and each lesson gets the first color from
        // list_color and the current groupId.
        return Observable.create(emitter -> {
            String[] colors = getResources().getStringArray(R.array.list_color);

            Collections.sort(lessons, new LessonComparator());

            Map<String, List<Lesson>> sources = new HashMap<>();
            for (int j = 0; j < lessons.size(); j++) {
                Lesson lesson = lessons.get(j);
                lesson.setColor(colors[0]);
                lesson.setGroup_id(groupId);

                // Once the subscription is disposed, for example when the lifecycle ends, the loop
                // still tags the remaining lessons but stops emitting them.
                if (emitter.isDisposed()) {
                    continue;
                }

                emitter.onNext(lesson);
            }
            sources.put(String.valueOf(groupId), this.lessons);
            emitter.onComplete();
        });
    }

    @SuppressLint("CheckResult")
    void showLessons(List<Lesson> lessons) {
        // concatMap delays each lesson by 100 ms in turn, so five lessons are added at about 100,
        // 200, 300, 400 and 500 ms, one cell at a time. bindToLifecycle ends the stream with the
        // activity, and results are observed on the main thread, where addLesson touches the
        // adapter.
        this.buildLessonSource(lessons).concatMap(lesson ->
                Observable.just(lesson).delay(100L, TimeUnit.MILLISECONDS))
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    Map<String, List<Lesson>> sources = new HashMap<>();
                    sources.put(String.valueOf(groupId), this.lessons);

                    // Runs after the last lesson has been added.
                    hideProgress();
                }).subscribe(lesson -> {
            addLesson(lesson);
        }, e -> {
            e.printStackTrace();
            hideProgress();
            showShortToast(R.string.message_error);
        });
    }

    @Override
    public void onLessonClick(Lesson lesson, int position) {
        this.startActivity(PlayingActivity.getCallingIntent(this, lesson));
    }

    @Override
    public void onLoveClick(Lesson lesson, boolean isFavorite, LessonListAdapter adapter) {
        // The adapter that raised the click goes to the callback, which removes the row when the
        // lesson is no longer a favorite.
        this.getDataHelper().setFavorite(lesson, isFavorite, new FavoriteLessonCallback(this, adapter));
    }
}
