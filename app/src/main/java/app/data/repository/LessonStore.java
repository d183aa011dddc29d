/*
 * Contract for reading and changing lessons: the queries return RxJava Observables of lesson,
 * sub-lesson and exam lists, while the setters write score and favorite changes with no return
 * value. In SqliteLessonStore both favorite setters store the opposite of the flag they receive.
 */
package app.data.repository;

import com.norrinia.app.listening_ee.data.model.DoExam;
import com.norrinia.app.listening_ee.data.model.Lesson;
import com.norrinia.app.listening_ee.data.model.SubLesson;

import io.reactivex.Observable;

import java.util.List;

public interface LessonStore {
    Observable<List<Lesson>> getLessonsByGroup(String groupId);

    Observable<List<Lesson>> getAllLessons();

    Observable<List<Lesson>> getFavoriteLessons();

    Observable<List<SubLesson>> getSubLessons(String lessonId);

    Observable<List<DoExam>> getExams(String lessonId);

    void setLessonScore(String lessonId, int score);

    void setLessonFavorite(Lesson lesson, boolean currentFavoriteState);

    void setFavorite(String lessonId, boolean currentFavoriteState);
}
