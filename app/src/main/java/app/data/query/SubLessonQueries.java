/*
 * Builds the SQL select for sub_lesson rows, with the lesson id appended verbatim.
 */
package app.data.query;

public class SubLessonQueries {
    public static String selectSubLessonsByLesson(String lessonId) {
        return "select * from sub_lesson where lesson_id=" + lessonId;
    }
}
