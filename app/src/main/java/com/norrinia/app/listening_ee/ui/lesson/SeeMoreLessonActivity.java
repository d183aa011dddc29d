/*
 * Shows the lessons of one category in a vertical list. setupData reads the Category from the
 * intent, builds a VerticalLessonAdapter over the lessons field, and asks the data helper for that
 * category's lessons. The reply reaches showLessons, which sorts the lessons and colors them by
 * category id on an io thread, then appends them one at a time on the main thread. Love clicks go
 * to setFavorite with a SeeMoreFavoriteCallback, and lesson clicks open PlayingActivity.
 */
package com.norrinia.app.listening_ee.ui.lesson;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.util2.LessonDownloader;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.data.model.Category;
import com.norrinia.app.listening_ee.data.model.Lesson;
import com.norrinia.app.listening_ee.data.model.LessonComparator;
import com.norrinia.app.listening_ee.ui.base.BaseActivity;
import com.norrinia.app.listening_ee.ui.lesson.list.VerticalLessonAdapter;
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

/**
 * Lists the lessons of the one category passed in under "bk_category".
 */
public class SeeMoreLessonActivity extends BaseActivity implements VerticalLessonAdapter.OnVerticalLessonClickListener, VerticalLessonAdapter.OnVerticalLoveClickListener {

    RecyclerView  mRecyclerView;
    private VerticalLessonAdapter adapter;
    private Category                        category;
    private String                          keyword = "";
    /**
     * This instance is handed to the adapter and only addLesson appends to it, so adapter
     * positions equal list indices.
     */
    private List<Lesson>                    lessons = new ArrayList<>();
    private LessonDownloader                downloader = new LessonDownloader();

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        this.handleBackWithAd();
    }

    /**
     * This extra key must match the one read in setupData.
     */
    public static Intent getCallingIntent(BaseActivity activity, Category category) {
        Intent intent = new Intent(activity, SeeMoreLessonActivity.class);
        intent.putExtra("bk_category", category);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_see_more_lesson;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.bindUnbinder(ButterKnife.bind(this));

        // Registers LessonActivity.class, the same value LessonActivity registers, rather than
        // this class.
        this.setActivityClass(LessonActivity.class);

        this.initToolbar();

        this.hideClockButton();
    }

    @Override
    protected void setupData() {
        super.setupData();

        // Reads the extra that getCallingIntent wrote under the same key.
        category = (Category) this.getParcelableExtra("bk_category");

        // Must run before loadLessons so that addLesson has an adapter.
        this.setupRecycler();
        this.loadLessons(String.valueOf(category.getCategoryId()));

        if (category != null) {
            // The title comes from the first lesson inside the passed category, so that category's
            // lesson list must not be empty.
            this.setTitleText(category.getLessons().get(0).getTitle());
        }
    }

    private void loadLessons(String categoryId) {
        this.showLoadingOverlay();
        // The id is sent as a string, e.g. category id 3 becomes "3".
        this.getDataHelper().getLessonsByCategory(categoryId, new SeeMoreLoadCallback(this));
    }

    private void setupRecycler() {
        adapter = new VerticalLessonAdapter(this.asBaseActivity(), lessons);
        adapter.setLessonClickListener(this);
        adapter.setLoveClickListener(this);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.asBaseActivity()));
        mRecyclerView.setAdapter(adapter);
    }

    private void addLesson(Lesson lesson) {
        this.lessons.add(lesson);

        // Passes the index of the lesson just appended, e.g. 4 after the fifth lesson.
        adapter.notifyItemInserted(lessons.size() - 1);
    }

    @SuppressLint("CheckResult")
    private Observable<Lesson> buildLessonSource(List<Lesson> lessons) {
        return Observable.create(emitter -> {
            String[] colors = getResources().getStringArray(R.array.list_color);

            // Sorts the caller's list in place before any lesson is emitted, so lessons arrive in
            // comparator order.
            Collections.sort(lessons, new LessonComparator());

            Map<String, List<Lesson>> sources = new HashMap<>();
            for (int j = 0; j < lessons.size(); j++) {
                Lesson lesson = lessons.get(j);
                // Indexed by the category id itself, not minus one, so id 2 takes colors[2]. Every
                // id must be below the color array length.
                lesson.setColor(colors[category.getCategoryId()]);

                // After disposal the loop keeps coloring the remaining lessons but emits none of
                // them.
                if (emitter.isDisposed()) {
                    continue;
                }

                emitter.onNext(lesson);
            }

            if (!sources.containsKey(String.valueOf(1))) {
                sources.put(String.valueOf(1), this.lessons);
            }

            emitter.onComplete();
        });
    }

    @SuppressLint("CheckResult")
    void showLessons(List<Lesson> lessons) {
        // Each lesson is held back 100 ms in order, so five lessons appear at about 100 to 500 ms.
        // Coloring runs on an io thread and addLesson runs on the main thread.
        this.buildLessonSource(lessons).concatMap(lesson ->
                Observable.just(lesson).delay(100L, TimeUnit.MILLISECONDS))
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    // Hides the overlay only after every lesson has been added. The error branch
                    // hides it too, and lessons already added stay in the list.
                    this.hideProgress();
                }).subscribe(lesson -> {
            addLesson(lesson);
        }, e -> {
            e.printStackTrace();
            hideProgress();
            showShortToast(R.string.message_error);
        });
    }

    @Override
    public void onLessonClick(Lesson lesson) {
        this.startActivity(PlayingActivity.getCallingIntent(this, lesson));
    }

    /**
     * The lesson stays in the list; only the adapter is told of the new state.
     */
    @Override
    public void onLoveClick(Lesson lesson, boolean isFavorite, VerticalLessonAdapter adapter) {
        this.getDataHelper().setFavorite(lesson, isFavorite, new SeeMoreFavoriteCallback(this, adapter));
    }
}
