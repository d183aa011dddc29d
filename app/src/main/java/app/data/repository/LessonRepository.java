/*
 * Gives screens lesson, sub-lesson, exam, favorite and news data through one callback-style API.
 * Lesson reads wrap the store's list sources in RxJava chains that query on an io thread and
 * deliver on the main thread. Each of those subscriptions is kept in one shared
 * CompositeDisposable. Favorite and score writes run synchronously on the caller's thread, then
 * notify the callback; favorite writes also post a ParcelableModel on the default EventBus so
 * other listeners learn the new 0 or 1 state. News calls go straight to NewsStore on the caller's
 * thread and turn any thrown exception into error().
 */
package app.data.repository;

import android.annotation.SuppressLint;
import android.content.Context;

import app.model.parcel.ParcelableModel;
import app.news.storage.NewsStore;
import app.news.storage.RealmNewsStore;

import com.norrinia.app.listening_ee.data.model.DoExam;
import com.norrinia.app.listening_ee.data.model.Lesson;
import com.norrinia.app.listening_ee.data.model.News;
import com.norrinia.app.listening_ee.data.model.SubLesson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Lesson data goes through LessonStore and news through NewsStore; every load reports only through
 * the callback.
 */
public class LessonRepository implements NewsRepository {
    private LessonStore lessonStore;
    private Context context;
    /**
     * Each lesson load adds its subscription to this one container, shared across all loads of
     * this repository.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private NewsStore newsStore;

    public LessonRepository(Context context) {
        this.context = context;
        // getInstance hands back one process-wide store, so every repository reads and writes
        // through the same database handle and the context first passed to it.
        lessonStore = SqliteLessonStore.getInstance(context);
        // Unlike the lesson store, each repository builds its own news store instance.
        newsStore = new RealmNewsStore(context);
    }

    /**
     * Both handlers check callback for null, so a null callback only drops the result.
     */
    public void getLessonsByCategory(String groupId, final Callback callback) {
        // subscribeOn(io) moves the store's callable, including opening the database and walking
        // the cursor, off the main thread; observeOn(mainThread) makes every callback below run on
        // the main thread.
        disposables.add(
                lessonStore.getLessonsByGroup(groupId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(e -> {
                            // A failure is printed and reported through error(), then replaced by
                            // an empty list.
                            e.printStackTrace();
                            if (callback != null) {
                                callback.error();
                            }
                        })
                        .onErrorReturn(e -> {
                            e.printStackTrace();
                            return new ArrayList<>();
                        })
                        .subscribe(lessons -> {
                            // After a failure, the empty list from onErrorReturn still arrives
                            // here, so the callback sees error() followed by onSuccess with an
                            // empty list rather than error() alone.
                            if (callback != null) {
                                callback.onSuccess(lessons);
                            }
                        })
        );
    }

    public void getAllLessons(final Callback callback) {
        // Same chain as the group load; only the query differs, so the error-then-empty-list
        // sequence applies here too.
        disposables.add(
                lessonStore.getAllLessons()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(e -> {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.error();
                            }
                        })
                        .onErrorReturn(e -> {
                            e.printStackTrace();
                            return new ArrayList<>();
                        })
                        .subscribe(lessons -> {
                            if (callback != null) {
                                callback.onSuccess(lessons);
                            }
                        })
        );
    }

    /**
     * Same shape as the lesson loads, but the list holds SubLesson rows.
     */
    public void loadSubLessons(final String lessonId, final Callback callback) {
        // The store decrypts name and content inside its callable, so that work also runs on the
        // io thread rather than the main thread.
        disposables.add(
                lessonStore.getSubLessons(lessonId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(e -> {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.error();
                            }
                        })
                        .onErrorReturn(e -> {
                            e.printStackTrace();
                            return new ArrayList<>();
                        })
                        .subscribe(lessons -> {
                            if (callback != null) {
                                callback.onSuccess(lessons);
                            }
                        })
        );
    }

    /**
     * Same shape as the lesson loads, but the list holds DoExam rows from the question table.
     */
    public void getDoExams(final String lessonId, final Callback callback) {
        // fromCallable builds the whole list in one call, so if any row throws while being read or
        // decrypted, no partial list is delivered; the callback gets error() and then an empty
        // list.
        disposables.add(
                lessonStore.getExams(lessonId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(e -> {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.error();
                            }
                        })
                        .onErrorReturn(e -> {
                            e.printStackTrace();
                            return new ArrayList<>();
                        })
                        .subscribe(exams -> {
                            if (callback != null) {
                                callback.onSuccess(exams);
                            }
                        })
        );
    }

    public void getFavoriteLessons(final Callback callback) {
        // The query runs only when subscribed, and the favorite setters write synchronously, so a
        // toggle made before this call is already reflected in the list.
        disposables.add(
                lessonStore.getFavoriteLessons()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(e -> {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.error();
                            }
                        })
                        .onErrorReturn(e -> {
                            e.printStackTrace();
                            return new ArrayList<>();
                        })
                        .subscribe(lessons -> {
                            if (callback != null) {
                                callback.onSuccess(lessons);
                            }
                        })
        );
    }

    /**
     * currentFavoriteState is the state before toggling; the callback and model both get the new
     * value, 0 or 1.
     */
    public void setFavorite(String groupId, String lessonId, boolean currentFavoriteState, Callback callback) {
        // This write opens, updates and closes the database on the caller's thread, unlike the
        // loads above, which run on an io thread.
        lessonStore.setFavorite(lessonId, currentFavoriteState);
        if (callback != null) {
            // The callback gets an Integer holding the new state: passing true stores and reports
            // 0, passing false stores and reports 1.
            callback.onSuccess(currentFavoriteState ? 0 : 1);
            // The ParcelableModel is only created and passed on when a callback is present.
            EventBus.getDefault().post(new ParcelableModel(groupId, lessonId, currentFavoriteState ? 0 : 1));
        }
    }
    /**
     * setLessonFavorite flips is_favorite on the passed lesson itself, so the callback and model
     * see the new value.
     */
    public void setFavorite(Lesson lesson, boolean favoriteState, final Callback callback) {
        // The store flips is_favorite on this same Lesson object before writing, so the reads
        // below already see the new value.
        lessonStore.setLessonFavorite(lesson, favoriteState);
        if (callback != null) {
            callback.onSuccess(lesson);
            // The int ids are turned into strings so the posted model has the same shape as the
            // one from the string-id overload.
            EventBus.getDefault().post(new ParcelableModel(String.valueOf(lesson.getGroup_id()), String.valueOf(lesson.getId()), lesson.getIs_favorite()));
        }
    }

    /**
     * The callback receives the lesson id, not the score.
     */
    public void saveScore(String lessonId, int score, final Callback callback) {
        // Runs synchronously and closes the shared database handle afterwards; the next load
        // reopens it.
        lessonStore.setLessonScore(lessonId, score);
        if (callback != null) {
            callback.onSuccess(lessonId);
        }
    }

    /**
     * A null callback skips the load entirely; any load failure is printed and then reported
     * through error().
     */
    public void loadNews(final Callback<List<News>> callback) {
        // With no callback, the store is never queried, so a null callback costs no read at all.
        if (callback == null)
            return;
        try {
            // The read runs on the caller's thread; calling this from the main thread blocks it
            // for the whole read.
            List<News> news = newsStore.getAll();
            callback.onSuccess(news);
        } catch (Exception e) {
            e.printStackTrace();
            callback.error();
        }
    }

    @SuppressLint("CheckResult")
    public void saveNews(List<News> news) {
        // There is no callback here, so a failure from saveNews reaches the caller.
        newsStore.saveAll(news);
    }

    @SuppressLint("CheckResult")
    public void readNews(Callback<List<News>> callback) {
        if (callback == null)
            return;

        try {
            // Only the store's high-priority items are returned here, not the full list that
            // loadNews gives.
            List<News> newsList = newsStore.getHighPriority();
            callback.onSuccess(newsList);
        } catch (Exception e) {
            e.printStackTrace();
            callback.error();
        }
    }

    @Override
    public void loadNewsByKey(String index, Callback<List<News>> callback) {
        if (callback == null)
            return;

        try {
            // The index string is passed unchanged as the category key; a key with no matches
            // comes back through onSuccess like any other result, not through error().
            List<News> newsList = newsStore.getByCategory(index);
            callback.onSuccess(newsList);
        } catch (Exception e) {
            e.printStackTrace();
            callback.error();
        }
    }
}
