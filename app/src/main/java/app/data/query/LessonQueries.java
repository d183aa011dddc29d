/*
 * Builds raw SQL select strings for the lesson table: every row, the rows of one group with the id
 * appended as given, or the rows whose is_favorite equals 1.
 */
package app.data.query;

public class LessonQueries {
    public static String selectAllLessons() {
        return "select * from lesson";
    }

    public static String selectLessonsByGroup(String groupId) {
        return "select * from lesson" + " where group_id=" + groupId;
    }

    public static String selectFavoriteLessons() {
        return "select * from lesson where is_favorite = 1";
    }
}
