package app.data.repository;

import com.norrinia.app.listening_ee.data.model.DoExam;
import com.norrinia.app.listening_ee.data.model.Lesson;
import com.norrinia.app.listening_ee.data.model.SubLesson;

import d.a.h_2;

import java.util.List;

/**
 * Read methods return sources of lists; setters write immediately.
 */
public interface LessonStore {
    h_2<List<Lesson>> getLessonsByGroup(String groupId);

    h_2<List<Lesson>> getAllLessons();

    h_2<List<Lesson>> getFavoriteLessons();

    h_2<List<SubLesson>> getSubLessons(String lessonId);

    h_2<List<DoExam>> getExams(String lessonId);

    void setLessonScore(String lessonId, int score);

    /**
     * Both favorite setters take the state before toggling and store its inverse.
     */
    void setLessonFavorite(Lesson lesson, boolean currentFavoriteState);

    void setFavorite(String lessonId, boolean currentFavoriteState);
}
