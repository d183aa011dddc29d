/*
 * Creates three lesson tables on the first open and fills them from the course.tsv asset, one
 * insert per line, all inside onCreate. columnsOf links each line's table name to the column list
 * its fields fill, in order. A version bump drops all three tables and rebuilds them from the
 * asset, so stored favourites and scores are lost then.
 */
package com.norrinia.app.listening_ee.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The lesson database. On creation it is filled from the course asset (course.tsv): one row a
 * line, the table name and then that table's columns in order, tab-separated. Sub-lesson names and
 * contents, questions and answers stay encrypted as the asset has them.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "listening.db";
    private static final int DATABASE_VERSION = 1;
    private static final String COURSE_ASSET = "course.tsv";

    /**
     * These arrays must list columns in the same order as the fields of the asset's lines. They
     * need not follow the CREATE TABLE order, since ContentValues names each column.
     */
    private static final String[] LESSON_COLUMNS =
            {"_id", "group_id", "title", "category", "description", "is_favorite", "score"};
    private static final String[] SUB_LESSON_COLUMNS = {"_id", "lesson_id", "stt", "name", "content"};
    private static final String[] QUESTION_COLUMNS =
            {"_id", "lesson_id", "stt", "question", "answer_a", "answer_b", "answer_c", "answer_d", "answer"};

    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE lesson (_id INTEGER PRIMARY KEY, group_id INTEGER, title TEXT, category TEXT,"
                + " description TEXT, is_favorite INTEGER DEFAULT 0, score INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE sub_lesson (_id INTEGER PRIMARY KEY, lesson_id INTEGER, stt INTEGER, name TEXT,"
                + " content TEXT)");
        db.execSQL("CREATE TABLE question (_id INTEGER PRIMARY KEY, lesson_id INTEGER, stt INTEGER, question TEXT,"
                + " answer_a TEXT, answer_b TEXT, answer_c TEXT, answer_d TEXT, answer TEXT)");
        loadCourse(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS lesson");
        db.execSQL("DROP TABLE IF EXISTS sub_lesson");
        db.execSQL("DROP TABLE IF EXISTS question");
        onCreate(db);
    }

    private void loadCourse(SQLiteDatabase db) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(COURSE_ASSET), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank lines and lines starting with # are skipped.
                if (line.isEmpty() || line.startsWith("#")) continue;
                // The -1 limit keeps trailing empty fields, so a line ending in tabs still has a
                // field for every column; the default limit would drop them and the column loop
                // would run past the end.
                String[] fields = line.split("\t", -1);
                // Any table name other than lesson and sub_lesson gets the question columns.
                String[] columns = columnsOf(fields[0]);
                ContentValues values = new ContentValues();
                for (int i = 0; i < columns.length; i++) {
                    // Field i+1 fills column i because field 0 is the table name;
                    // "lesson\t5\t1\t..." puts 5 into _id and 1 into group_id. Values go in as
                    // text, SQLite converts them to the declared column types, and fields beyond
                    // the column list are ignored.
                    values.put(columns[i], fields[i + 1]);
                }
                // insertOrThrow turns a bad line, such as a duplicate _id, into an exception out
                // of onCreate instead of a skipped row.
                db.insertOrThrow(fields[0], null, values);
            }
        } catch (IOException e) {
            // An unreadable asset also ends onCreate with an exception.
            throw new IllegalStateException("Cannot read " + COURSE_ASSET, e);
        }
    }

    private static String[] columnsOf(String table) {
        switch (table) {
            case "lesson":
                return LESSON_COLUMNS;
            case "sub_lesson":
                return SUB_LESSON_COLUMNS;
            default:
                return QUESTION_COLUMNS;
        }
    }
}
