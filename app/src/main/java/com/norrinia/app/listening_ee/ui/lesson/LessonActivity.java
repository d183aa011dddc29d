/*
 * Shows every lesson grouped into categories in a vertical list. setupTitle calls initNetwork,
 * which asks the data helper for all lessons and builds a BannerLessonAdapter over the categories
 * list. The loaded lessons come back through showCategories. It sorts them, splits them into
 * Category objects by group id on an io thread, and appends each one on the main thread. Favorite
 * changes arrive either from the love button, via setFavorite with a LessonFavoriteCallback, or
 * from the event bus through onUpdateFavoriteLessonView. Category taps and learn-more both open
 * SeeMoreLessonActivity.
 */
package com.norrinia.app.listening_ee.ui.lesson;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.model.parcel.ParcelableModel;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.data.model.Category;
import com.norrinia.app.listening_ee.data.model.Lesson;
import com.norrinia.app.listening_ee.data.model.LessonComparator;
import com.norrinia.app.listening_ee.ui.base.BaseActivity;
import com.norrinia.app.listening_ee.ui.lesson.list.BannerLessonAdapter;
import com.norrinia.app.listening_ee.ui.lesson.list.LessonListAdapter;
import com.norrinia.app.listening_ee.ui.lesson.adapter.viewholder.ContentViewHolder;
import com.norrinia.app.listening_ee.ui.playing.PlayingActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lists all lessons grouped into categories. A category tap and learn-more both open
 * SeeMoreLessonActivity with the same request code.
 */
public class LessonActivity extends BaseActivity implements LessonListAdapter.OnLessonClickListener, LessonListAdapter.OnLoveClickListener, ContentViewHolder.OnSeeMoreListener, LessonListAdapter.OnLearnMoreClickListener {

    RecyclerView mListLesson;

    private BannerLessonAdapter adapter;
    /**
     * Both SeeMoreLessonActivity launches pass this same code, so the code alone cannot tell a
     * see-more tap from a learn-more tap.
     */
    private int requestCode = 123;
    /**
     * Passed to the adapter once, at construction, and never changed in this class.
     */
    private String keyword = "";
    private List<Category> categories;

    /**
     * categories is assigned only here and then only appended to, so the instance handed to the
     * adapter is the one addCategory grows.
     */
    public LessonActivity() {
        categories = new ArrayList<>();
    }

    public static Intent getCallingIntent(Activity activity) {
        return new Intent(activity, LessonActivity.class);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Zero for both animations turns off the exit transition.
        this.overridePendingTransition(0, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.bindUnbinder(ButterKnife.bind(this));
        this.setupNavDrawer();

        this.setTitleText(this.getString(R.string.nav_all_lesson));
        this.hideClockButton();
        this.setActivityClass(LessonActivity.class);

        this.showRatingDialog();
    }

    /**
     * Delivered on a background thread. The adapter is touched only on the UI thread and only once
     * setupRecycler has created it.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onUpdateFavoriteLessonView(ParcelableModel lesson) {
        this.runOnUiThread(() -> {
            if (this.adapter != null) {
                this.adapter.updateFavorite(lesson);
            }
        });
    }

    @Override
    protected void setupTitle() {
        super.setupTitle();

        // Runs from the base class's setupTitle hook after super has finished, so loading starts
        // only once the title setup is done.
        this.initNetwork();
    }

    @SuppressLint("CheckResult")
    private void initNetwork() {
        // The built Retrofit instance is not kept
        Retrofit.Builder retrobuilder = new Retrofit.Builder();
        retrobuilder.baseUrl("http://203.0.113.10/service/");
        retrobuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrobuilder.addConverterFactory(GsonConverterFactory.create());
        retrobuilder.build();

        // Loading is requested before the adapter exists. addCategory is reached only through
        // observeOn(mainThread), which posts to the main thread, so it runs only after this method
        // has returned and setupRecycler has created the adapter.
        loadCategories();
        setupRecycler();
    }

    private void loadCategories() {
        this.showLoadingOverlay();
        this.getDataHelper().getAllLessons(new LessonLoadCallback(this));
    }

    private void setupRecycler() {
        // The adapter gets the same categories instance that addCategory appends to, so the index
        // passed to notifyItemInserted matches the adapter's position.
        adapter = new BannerLessonAdapter(this.asBaseActivity(), categories, keyword);
        adapter.setLessonClickListener(this);
        adapter.setLoveClickListener(this);
        adapter.setContentListener(this);
        adapter.setLearnMoreListener(this);

        mListLesson.setHasFixedSize(true);
        mListLesson.setLayoutManager(new LinearLayoutManager(this.asBaseActivity()));
        mListLesson.setAdapter(adapter);
    }

    private void addCategory(Category category) {
        this.categories.add(category);
        // Passes the index of the category just appended, e.g. 0 for the first one.
        adapter.notifyItemInserted(categories.size() - 1);
    }

    @SuppressLint("CheckResult")
    private Observable<Category> buildCategories(List<Lesson> lessons) {
        return Observable.create(emitter -> {
            // Starts at 1, the first group id the loop expects to see.
            int currentGroup = 1;
            String[] colors = getResources().getStringArray(R.array.list_color);
            // Stays null when lessons is empty, so the final emit after the loop is skipped and
            // only onComplete follows.
            List<Lesson> category = null;

            Collections.sort(lessons, new LessonComparator());
            for (int i = 0; i < lessons.size(); i++) {
                if (category == null) {
                    category = new ArrayList<>();
                }

                Lesson lesson = lessons.get(i);
                // A change of group id closes the current category, so lessons of one group must
                // sit next to each other after the sort. For group ids 1, 1, 2, the first Category
                // holds two lessons and is emitted at the third lesson. The last one holds one
                // lesson and is emitted after the loop.
                if (currentGroup != lesson.getGroup_id()) {
                    emitter.onNext(new Category(1, currentGroup, category));
                    // Finish current group
                    currentGroup = lesson.getGroup_id();
                    category = new ArrayList<>();
                }
                // Colors are indexed by group id minus one, so group 1 takes colors[0]. Group ids
                // must stay between 1 and the color array length.
                lesson.setColor(colors[currentGroup - 1]);

                category.add(lesson);
            }
            if (category != null) emitter.onNext(new Category(1, currentGroup, category));
            emitter.onComplete();
        });
    }

    @SuppressLint("CheckResult")
    void showCategories(List<Lesson> lessons) {
        // concatMap with a 300 ms delay keeps the categories in order and spaces them out, so
        // three categories land at about 300, 600 and 900 ms. The grouping runs on an io thread
        // and addCategory runs on the main thread.
        buildCategories(lessons)
                .concatMap(category ->
                        Observable.just(category).delay(300L, TimeUnit.MILLISECONDS))
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(category -> {
                    addCategory(category);

                    // Runs for every category, so the overlay goes away as soon as the first
                    // category is shown.
                    hideProgress();
                }, e -> {
                    // Categories that were added before the error stay in the list.
                    e.printStackTrace();
                    hideProgress();
                    showShortToast(R.string.message_error);
                });
    }

    @Override
    public void onLessonClick(Lesson lesson, int position) {
        this.startActivity(PlayingActivity.getCallingIntent(this, lesson));
    }

    /**
     * The lesson stays in this list either way; only the adapter is told of the new state.
     */
    @Override
    public void onLoveClick(Lesson lesson, boolean isFavorite, LessonListAdapter adapter) {
        this.getDataHelper().setFavorite(lesson, isFavorite, new LessonFavoriteCallback(this, adapter));
    }

    @Override
    public void onSeeMore(Category category) {
        // The chosen category travels to the next screen as the intent extra.
        this.startActivityForResult(SeeMoreLessonActivity.getCallingIntent(this, category), requestCode);
    }

    @Override
    public void onLearnMoreClick(Category category) {
        this.startActivityForResult(SeeMoreLessonActivity.getCallingIntent(this, category), requestCode);
    }
}
