/*
 * Builds the SQL select for question rows whose lesson_id matches the given text.
 */
package app.data.query;

public class QuestionQueries {
    public static String selectQuestionsByLesson(String lessonId) {
        return "select * from question where lesson_id=" + lessonId;
    }
}
