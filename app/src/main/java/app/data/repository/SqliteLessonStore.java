/*
 * Reads and writes lesson data in a local SQLite database behind the LessonStore contract. Each
 * read builds its SQL with the query classes and runs inside Observable.fromCallable, so the work
 * starts only on subscription. It then walks the cursor into model objects and closes the cursor.
 * Sub-lesson and exam text columns pass through AesDecryptor.decryptBase64 with the key from
 * KeyProvider. Writes update the lesson table at once on the caller's thread. Reads and writes
 * share one SQLiteDatabase field, which openDatabase reopens when it is null or closed, and each
 * setter closes it after its update.
 */
package app.data.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.data.query.LessonQueries;
import app.data.query.QuestionQueries;
import app.data.query.SubLessonQueries;
import app.util2.AesDecryptor;
import app.util2.KeyProvider;

import com.norrinia.app.listening_ee.data.local.DatabaseHelper;
import com.norrinia.app.listening_ee.data.model.DoExam;
import com.norrinia.app.listening_ee.data.model.Lesson;
import com.norrinia.app.listening_ee.data.model.SubLesson;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class SqliteLessonStore implements LessonStore {
    /**
     * Created by the first getInstance call; later calls return it and ignore their Context
     * argument.
     */
    private static SqliteLessonStore instance;
    /**
     * Opened lazily by openDatabase; reads leave it open, while the three setters close it after
     * each update.
     */
    private SQLiteDatabase database;
    private SQLiteOpenHelper dbHelper;
    /**
     * Kept so that KeyProvider.getKey can be called while sub-lesson and exam columns are decoded.
     */
    private Context context;

    public static SqliteLessonStore getInstance(Context context) {
        if (instance == null) {
            instance = new SqliteLessonStore(context);
        }
        return instance;
    }

    /**
     * Public as well, so a direct call builds its own helper and database handle apart from the
     * shared instance.
     */
    public SqliteLessonStore(Context context) {
        this.context = context;
        dbHelper = new DatabaseHelper(context);
    }

    /**
     * Opens a handle only when none exists or the last one was closed, so repeated calls reuse an
     * open handle. Every read and write calls this first because the setters close the handle.
     */
    public void openDatabase() {
        if (database == null || !database.isOpen()) {
            database = dbHelper.getWritableDatabase();
        }
    }

    /**
     * Closes the handle but keeps the reference, which is why openDatabase checks isOpen() and not
     * only null.
     */
    public void closeDatabase() {
        if (database != null) {
            database.close();
        }
    }

    @Override
    public Observable<List<Lesson>> getLessonsByGroup(String groupId) {
        // fromCallable defers the query until subscription, so the database is opened on whichever
        // thread subscribes.
        return Observable.fromCallable(() -> {
            openDatabase();
            Cursor c = database.rawQuery(LessonQueries.selectLessonsByGroup(groupId), null);
            List<Lesson> lessons = new ArrayList<>();
            Lesson lesson;
            // The cursor starts before the first row, so a query with no matches yields an empty
            // list, never null.
            while (c.moveToNext()) {
                lesson = new Lesson();
                // Columns are looked up by name, so the column order of select * does not matter.
                lesson.setId(c.getInt(c.getColumnIndex("_id")));
                lesson.setGroup_id(c.getInt(c.getColumnIndex("group_id")));
                lesson.setTitle(c.getString(c.getColumnIndex("title")));
                lesson.setCategory(c.getString(c.getColumnIndex("category")));
                lesson.setDescription(c.getString(c.getColumnIndex("description")));
                lesson.setIs_favorite(c.getInt(c.getColumnIndex("is_favorite")));
                lesson.setScore(c.getInt(c.getColumnIndex("score")));
                lessons.add(lesson);
            }
            // Only the cursor is closed; the database handle stays open for the next read.
            c.close();
            return lessons;
        });
    }

    @Override
    public Observable<List<Lesson>> getFavoriteLessons() {
        // Same row mapping as getLessonsByGroup, limited to rows whose is_favorite flag is 1.
        return Observable.fromCallable(() -> {
            openDatabase();
            Cursor c = database.rawQuery(LessonQueries.selectFavoriteLessons(), null);
            List<Lesson> lessons = new ArrayList<>();
            Lesson lesson;
            while (c.moveToNext()) {
                lesson = new Lesson();
                lesson.setId(c.getInt(c.getColumnIndex("_id")));
                lesson.setGroup_id(c.getInt(c.getColumnIndex("group_id")));
                lesson.setTitle(c.getString(c.getColumnIndex("title")));
                lesson.setCategory(c.getString(c.getColumnIndex("category")));
                lesson.setDescription(c.getString(c.getColumnIndex("description")));
                lesson.setIs_favorite(c.getInt(c.getColumnIndex("is_favorite")));
                lesson.setScore(c.getInt(c.getColumnIndex("score")));
                lessons.add(lesson);
            }
            c.close();
            return lessons;
        });
    }

    @Override
    public Observable<List<Lesson>> getAllLessons() {
        // Same row mapping with no where clause, so every lesson row is returned.
        return Observable.fromCallable(() -> {
            openDatabase();
            Cursor c = database.rawQuery(LessonQueries.selectAllLessons(), null);
            List<Lesson> lessons = new ArrayList<>();
            Lesson lesson;
            while (c.moveToNext()) {
                lesson = new Lesson();
                lesson.setId(c.getInt(c.getColumnIndex("_id")));
                lesson.setGroup_id(c.getInt(c.getColumnIndex("group_id")));
                lesson.setTitle(c.getString(c.getColumnIndex("title")));
                lesson.setCategory(c.getString(c.getColumnIndex("category")));
                lesson.setDescription(c.getString(c.getColumnIndex("description")));
                lesson.setIs_favorite(c.getInt(c.getColumnIndex("is_favorite")));
                lesson.setScore(c.getInt(c.getColumnIndex("score")));
                lessons.add(lesson);
            }
            c.close();
            return lessons;
        });
    }

    @Override
    public Observable<List<SubLesson>> getSubLessons(String lessonId) {
        return Observable.fromCallable(() -> {
            openDatabase();
            Cursor c = database.rawQuery(SubLessonQueries.selectSubLessonsByLesson(lessonId), null);
            List<SubLesson> subLessons = new ArrayList<>();
            SubLesson subLesson;
            while (c.moveToNext()) {
                subLesson = new SubLesson();
                // _id, lesson_id and stt are read as plain ints with no decoding.
                subLesson.set_id(c.getInt(c.getColumnIndex("_id")));
                subLesson.setLesson_id(c.getInt(c.getColumnIndex("lesson_id")));
                subLesson.setStt(c.getInt(c.getColumnIndex("stt")));
                // The name and content text goes through decryptBase64, and KeyProvider.getKey is
                // called again for each column of each row.
                subLesson.setName(AesDecryptor.decryptBase64(
                        KeyProvider.getKey(context),
                        c.getString(c.getColumnIndex("name"))
                ));
                subLesson.setContent(AesDecryptor.decryptBase64(
                        KeyProvider.getKey(context),
                        c.getString(c.getColumnIndex("content"))
                ));
                subLessons.add(subLesson);
            }
            c.close();
            return subLessons;
        });
    }

    @Override
    public Observable<List<DoExam>> getExams(String lessonId) {
        return Observable.fromCallable(() -> {
            openDatabase();
            // Produces one DoExam per question row of the lesson.
            Cursor c = database.rawQuery(QuestionQueries.selectQuestionsByLesson(lessonId), null);
            List<DoExam> doExams = new ArrayList<>();
            DoExam doExam;
            while (c.moveToNext()) {
                doExam = new DoExam();
                doExam.set_id(c.getInt(c.getColumnIndex("_id")));
                doExam.setLesson_id(c.getInt(c.getColumnIndex("lesson_id")));
                doExam.setStt(c.getInt(c.getColumnIndex("stt")));
                // The question, four options and answer each take the same decryptBase64 call, so
                // one row makes six KeyProvider.getKey calls.
                doExam.setQuestion(AesDecryptor.decryptBase64(
                        KeyProvider.getKey(context),
                        c.getString(c.getColumnIndex("question"))
                ));
                doExam.setAnswer_a(AesDecryptor.decryptBase64(
                        KeyProvider.getKey(context),
                        c.getString(c.getColumnIndex("answer_a"))
                ));
                doExam.setAnswer_b(AesDecryptor.decryptBase64(
                        KeyProvider.getKey(context),
                        c.getString(c.getColumnIndex("answer_b"))
                ));
                doExam.setAnswer_c(AesDecryptor.decryptBase64(
                        KeyProvider.getKey(context),
                        c.getString(c.getColumnIndex("answer_c"))
                ));
                doExam.setAnswer_d(AesDecryptor.decryptBase64(
                        KeyProvider.getKey(context),
                        c.getString(c.getColumnIndex("answer_d"))
                ));
                doExam.setAnswer(AesDecryptor.decryptBase64(
                        KeyProvider.getKey(context),
                        c.getString(c.getColumnIndex("answer"))
                ));
                doExams.add(doExam);
            }
            c.close();
            return doExams;
        });
    }

    @Override
    public void setLessonScore(String lessonId, int score) {
        openDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("score", score);
        // The where clause is built from the id text, e.g. lessonId "7" gives "_id = 7", and no
        // selection arguments are passed.
        database.update("lesson", contentValues, "_id = " + lessonId, null);
        // Closes the shared handle; the next read or write reopens it through openDatabase.
        closeDatabase();
    }

    @Override
    public void setLessonFavorite(Lesson lesson, boolean currentFavoriteState) {
        openDatabase();
        // Stores the inverse of the current state
        lesson.setIs_favorite(currentFavoriteState ? 0 : 1);
        ContentValues contentValues = new ContentValues();
        // Reads back the value just set on the lesson so that the object and the row stay equal.
        contentValues.put("is_favorite", lesson.getIs_favorite());
        database.update("lesson", contentValues, "_id = " + lesson.getId(), null);
        closeDatabase();
    }

    @Override
    public void setFavorite(String lessonId, boolean currentFavoriteState) {
        openDatabase();
        // Stores the inverse of the current state
        ContentValues contentValues = new ContentValues();
        contentValues.put("is_favorite", currentFavoriteState ? 0 : 1);
        database.update("lesson", contentValues, "_id = " + lessonId, null);
        closeDatabase();
    }
}
