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

import d.a.b.a_2;
import d.a.c.d_2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.e_2;

/**
 * Lesson data goes through LessonStore and news through NewsStore; every load reports only through
 * the callback.
 */
public class LessonRepository implements NewsRepository {
    private LessonStore lessonStore;
    private Context context;
    private a_2 disposables = new a_2();
    private NewsStore newsStore;

    public LessonRepository(Context context) {
        this.context = context;
        lessonStore = SqliteLessonStore.getInstance(context);
        newsStore = new RealmNewsStore(context);
    }

    /**
     * Both handlers check callback for null, so a null callback only drops the result.
     */
    public void loadLessonsByGroup(String groupId, final Callback callback) {
        disposables.b(
                lessonStore.getLessonsByGroup(groupId)
                        .b(d.a.h.b_2.b())
                        .a(d.a.a.b.b_2.a())
                        .c(e -> {
                            // A failure reaching this handler is printed and replaced by an empty
                            // list.
                            e.printStackTrace();
                            return new ArrayList<>();
                        })
                        .a((d_2<Throwable>) e -> {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.error();
                            }
                        })
                        .b((d_2<List<Lesson>>) lessons -> {
                            if (callback != null) {
                                callback.onSuccess(lessons);
                            }
                        })
        );
    }

    public void loadAllLessons(final Callback callback) {
        disposables.b(
                lessonStore.getAllLessons()
                        .b(d.a.h.b_2.b())
                        .a(d.a.a.b.b_2.a())
                        .c(e -> {
                            e.printStackTrace();
                            return new ArrayList<>();
                        })
                        .a((d_2<Throwable>) e -> {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.error();
                            }
                        })
                        .b((d_2<List<Lesson>>) lessons -> {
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
        disposables.b(
                lessonStore.getSubLessons(lessonId)
                        .b(d.a.h.b_2.b())
                        .a(d.a.a.b.b_2.a())
                        .c(e -> {
                            e.printStackTrace();
                            return new ArrayList<>();
                        })
                        .a((d_2<Throwable>) e -> {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.error();
                            }
                        })
                        .b((d_2<List<SubLesson>>) lessons -> {
                            if (callback != null) {
                                callback.onSuccess(lessons);
                            }
                        })
        );
    }

    /**
     * Same shape as the lesson loads, but the list holds DoExam rows from the question table.
     */
    public void loadExams(final String lessonId, final Callback callback) {
        disposables.b(
                lessonStore.getExams(lessonId)
                        .b(d.a.h.b_2.b())
                        .a(d.a.a.b.b_2.a())
                        .c(e -> {
                            e.printStackTrace();
                            return new ArrayList<>();
                        })
                        .a((d_2<Throwable>) e -> {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.error();
                            }
                        })
                        .b((d_2<List<DoExam>>) exams -> {
                            if (callback != null) {
                                callback.onSuccess(exams);
                            }
                        })
        );
    }

    public void loadFavoriteLessons(final Callback callback) {
        disposables.b(
                lessonStore.getFavoriteLessons()
                        .b(d.a.h.b_2.b())
                        .a(d.a.a.b.b_2.a())
                        .c(e -> {
                            e.printStackTrace();
                            return new ArrayList<>();
                        })
                        .a((d_2<Throwable>) e -> {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.error();
                            }
                        })
                        .b((d_2<List<Lesson>>) lessons -> {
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
    public void toggleFavorite(String groupId, String lessonId, boolean currentFavoriteState, Callback callback) {
        lessonStore.setFavorite(lessonId, currentFavoriteState);
        if (callback != null) {
            callback.onSuccess(currentFavoriteState ? 0 : 1);
            // The ParcelableModel is only created and passed on when a callback is present.
            e_2.a().a(new ParcelableModel(groupId, lessonId, currentFavoriteState ? 0 : 1));
        }
    }
    /**
     * setLessonFavorite flips is_favorite on the passed lesson itself, so the callback and model
     * see the new value.
     */
    public void toggleLessonFavorite(Lesson lesson, boolean favoriteState, final Callback callback) {
        lessonStore.setLessonFavorite(lesson, favoriteState);
        if (callback != null) {
            final Lesson updateLesson = lesson;
            callback.onSuccess(updateLesson);
            e_2.a().a(new ParcelableModel(String.valueOf(updateLesson.getGroup_id()), String.valueOf(updateLesson.getId()), updateLesson.getIs_favorite()));
        }
    }

    /**
     * The callback receives the lesson id, not the score.
     */
    public void updateScore(String lessonId, int score, final Callback callback) {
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
        if (callback == null)
            return;
        try {
            List<News> news = newsStore.loadNews();
            callback.onSuccess(news);
        } catch (Exception e) {
            e.printStackTrace();
            callback.error();
        }
    }

    @SuppressLint("CheckResult")
    public void saveNews(List<News> news) {
        // There is no callback here, so a failure from saveNews reaches the caller.
        newsStore.saveNews(news);
    }

    @SuppressLint("CheckResult")
    public void readNews(Callback<List<News>> callback) {
        if (callback == null)
            return;

        try {
            List<News> newsList = newsStore.readNews();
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
            List<News> newsList = newsStore.loadNewsByKey(index);
            callback.onSuccess(newsList);
        } catch (Exception e) {
            e.printStackTrace();
            callback.error();
        }
    }
}
