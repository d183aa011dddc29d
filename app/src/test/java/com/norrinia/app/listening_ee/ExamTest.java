/*
 * Takes lesson 2's exam through the player and directly, checking each question's texts, the
 * checked option, the refusal of an incomplete test, the score dialog and stored score, and the
 * review marks. setUp resets the store and the score before each test, and keeps the store's
 * answer list as the key. The private helpers wrap the RecyclerView work: scroll to a row, tap a
 * lettered option, re-read the rebound row, and tap finish to get the latest dialog.
 */
package com.norrinia.app.listening_ee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.data.repository.SqliteLessonStore;
import com.norrinia.app.listening_ee.data.model.DoExam;
import com.norrinia.app.listening_ee.data.model.Lesson;
import com.norrinia.app.listening_ee.ui.exam.DoExamActivity;
import com.norrinia.app.listening_ee.ui.playing.PlayingActivity;
import core.base.app.lib.util.PreferenceUtils;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 7: a lesson's exam taken from the player, scored, stored and reviewed. */
@RunWith(AppRunner.class)
public class ExamTest {

    /**
     * Indexed by option letter minus 'A', so index 0 is option A's row, checkbox and mark.
     */
    private static final int[] ROWS = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4};
    private static final int[] BOXES = {R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4};
    private static final int[] MARKS = {R.id.ic_check1, R.id.ic_check2, R.id.ic_check3, R.id.ic_check4};

    private Context app;
    private SqliteLessonStore store;
    /**
     * The store's exam questions in list order; the test assumes row i of the exam shows
     * key.get(i).
     */
    private List<DoExam> key;

    @Before
    public void setUp() throws Exception {
        Device.boot();
        app = RuntimeEnvironment.getApplication();
        PreferenceUtils.setGender(app, "girl");
        store = SqliteLessonStore.getInstance(app);
        // Score 0 makes the exam screen show "--", so a score left by an earlier run cannot leak
        // into the checks.
        store.setLessonScore("2", 0);
        key = store.getExams("2").blockingFirst();
    }

    private Lesson lesson2() {
        // Reads the list afresh on each call, so the score reflects writes the exam made.
        return store.getAllLessons().blockingFirst().get(1);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int resId(android.graphics.drawable.Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static RecyclerView startTest(DoExamActivity exam) {
        exam.findViewById(R.id.btnDoExam).performClick();
        RecyclerView list = exam.findViewById(R.id.listExams);
        // Waits for the adapter and a first bound row after the start tap; the exam must have ten
        // questions.
        assertTrue(Device.idleUntil(() -> list.getAdapter() != null && list.getChildCount() > 0, 5000));
        assertEquals(10, list.getAdapter().getItemCount());
        return list;
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Scrolling alone does not bind the row; if it is still unbound after two seconds, the
        // next line throws on the null holder.
        Device.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the option row of the letter and returns the question's row as bound again. */
    private static View choose(RecyclerView list, int position, String letter) {
        // The letter picks the option row, e.g. "C" - 'A' = 2 selects btn3.
        row(list, position).findViewById(ROWS[letter.charAt(0) - 'A']).performClick();
        // A short idle lets the adapter rebind, and the row is fetched again because the holder
        // shown may have changed.
        Device.idleUntil(() -> false, 50);
        return row(list, position);
    }

    private static AlertDialog finish(DoExamActivity exam) {
        exam.findViewById(R.id.btnFinishTest).performClick();
        Device.idleUntil(() -> false, 50);
        // getLatestDialog stays null if no dialog was shown in this test, which the incomplete
        // finish relies on.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void examFromThePlayerIsScoredStoredAndReviewed() {
        PlayingActivity player = Robolectric.buildActivity(PlayingActivity.class,
                PlayingActivity.getCallingIntent(app, lesson2())).setup().get();
        Device.idleUntil(() -> !player.getMediaList().isEmpty(), 5000);
        player.findViewById(R.id.btnGoTest).performClick();
        DoExamActivity exam = (DoExamActivity) Device.openNext(player);
        // The stored score of 0 shows as "--".
        assertEquals("--", text(exam.getWindow().getDecorView(), R.id.txtScore));

        RecyclerView list = startTest(exam);
        View first = row(list, 0);
        DoExam q = key.get(0);
        assertEquals(q.getQuestion() + "|" + q.getAnswer_a() + "|" + q.getAnswer_b() + "|" + q.getAnswer_c() + "|" + q.getAnswer_d(),
                text(first, R.id.question) + "|" + text(first, R.id.question1) + "|" + text(first, R.id.question2) + "|"
                        + text(first, R.id.question3) + "|" + text(first, R.id.question4));
        // Answers only the first nine questions correctly, leaving the tenth blank.
        for (int i = 0; i < 9; i++) {
            String right = key.get(i).getAnswer();
            assertTrue(((CheckBox) choose(list, i, right).findViewById(BOXES[right.charAt(0) - 'A'])).isChecked());
        }
        // Finishing with a question unanswered opens no dialog and shows a toast instead.
        assertNull(finish(exam));
        assertEquals(app.getString(R.string.message_all_not_filled), ShadowToast.getTextOfLatestToast());

        int right = key.get(9).getAnswer().charAt(0) - 'A';
        // The next letter round the four, e.g. a right D (3) gives wrong A (0).
        int wrong = (right + 1) % 4;
        choose(list, 9, String.valueOf((char) ('A' + wrong)));
        AlertDialog dialog = finish(exam);
        // Nine right out of ten is both shown in the dialog and stored as the lesson's score.
        assertEquals("You scored 9/10. Review your answers?", text(dialog.getWindow().getDecorView(), android.R.id.message));
        assertEquals(9, lesson2().getScore());

        // The negative button starts the review of the answers.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Device.idleUntil(() -> false, 50);
        View missed = row(list, 9);
        // In review, the wrong choice shows a visible wrong mark and stays checked, the right
        // option is checked on a green background, and every option row is disabled.
        assertEquals(R.drawable.ic_wrong, resId(((ImageView) missed.findViewById(MARKS[wrong])).getDrawable()));
        assertEquals(View.VISIBLE, missed.findViewById(MARKS[wrong]).getVisibility());
        assertTrue(((CheckBox) missed.findViewById(BOXES[wrong])).isChecked());
        CheckBox correct = missed.findViewById(BOXES[right]);
        assertTrue(correct.isChecked());
        assertEquals(R.drawable.selector_radio_green, resId(correct.getBackground()));
        for (int id : ROWS) {
            assertFalse(missed.findViewById(id).isEnabled());
        }
        int firstRight = key.get(0).getAnswer().charAt(0) - 'A';
        assertEquals(R.drawable.ic_check, resId(((ImageView) row(list, 0).findViewById(MARKS[firstRight])).getDrawable()));

        // A fresh exam screen reads the stored score of 9 and shows "9/10".
        DoExamActivity next = Robolectric.buildActivity(DoExamActivity.class, DoExamActivity.createIntent(app, lesson2())).setup().get();
        assertEquals("9/10", text(next.getWindow().getDecorView(), R.id.txtScore));
    }

    @Test
    public void allRightGetsTheExcellentDialog() {
        DoExamActivity exam = Robolectric.buildActivity(DoExamActivity.class, DoExamActivity.createIntent(app, lesson2())).setup().get();
        RecyclerView list = startTest(exam);
        for (int i = 0; i < 10; i++) {
            choose(list, i, key.get(i).getAnswer());
        }
        AlertDialog dialog = finish(exam);
        assertEquals(app.getString(R.string.message_exam_excellent), text(dialog.getWindow().getDecorView(), android.R.id.message));
        // With all ten right, the dialog offers no review, and its positive button closes the
        // exam.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertEquals(10, lesson2().getScore());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Device.idleUntil(exam::isFinishing, 2000));
    }
}
