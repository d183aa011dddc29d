/*
 * Runs one lesson's exam screen. It shows the lesson's saved score, and on request fetches the
 * questions through the data helper, whose DoExamListCallback fills the exams and adapter fields.
 * Option taps come back through onAnswerChanged. The finish button scores the answers, saves the
 * score and puts every question into review mode before the result dialog.
 */
package com.norrinia.app.listening_ee.ui.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.data.model.DoExam;
import com.norrinia.app.listening_ee.data.model.Lesson;
import com.norrinia.app.listening_ee.ui.base.BaseActivity;
import com.norrinia.app.listening_ee.ui.exam.adapter.DoExamAdapter;

import java.util.List;

public class DoExamActivity extends BaseActivity implements DoExamAdapter.OnAnswerChangedListener {

  private TextView scoreText;
  private View testLayout;
  private View scoreLayout;
  RecyclerView examList;

  private Lesson lesson;

  /**
   * Both stay null until DoExamListCallback assigns them, which is why they are package-private.
   */
  List<DoExam> exams;
  DoExamAdapter adapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_do_exam;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    handleBackWithAd();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    bindUnbinder(ButterKnife.bind(this));

    initToolbar();
    hideClockButton();
  }

  @Override
  protected void setupTitle() {
    super.setupTitle();
    // extra
    lesson = (Lesson) getExtra("lesson");
    // find views
    scoreText = findViewById(R.id.txtScore);
    testLayout = findViewById(R.id.layoutTest);
    scoreLayout = findViewById(R.id.layoutScore);
    // The list gets its adapter only once exams arrive in DoExamListCallback.
    examList = findViewById(R.id.listExams);
    examList.setHasFixedSize(true);
    examList.setLayoutManager(new LinearLayoutManager(this));

    // setup listener
    findViewById(R.id.btnFinishTest).setOnClickListener(v -> {
      // isAllAnswered is true when nothing is loaded, so finishing before starting scores 0 and
      // saves it.
      if (isAllAnswered()) {
        showResult();
      } else {
        showShortToast(R.string.message_all_not_filled);
      }
    });

    findViewById(R.id.btnDoExam).setOnClickListener(view -> {
      // Each tap refetches, and the callback then replaces both the list and the adapter.
      testLayout.setVisibility(View.VISIBLE);
      scoreLayout.setVisibility(View.GONE);
      loadExams();
    });

    // score
    if (lesson.getScore() == 0) {
      // A score of 0 shows as dashes rather than 0/10, while a saved 7 shows as 7/10.
      scoreText.setText("--");
    } else {
      scoreText.setText(String.format("%s/%s", lesson.getScore(), 10));
    }
  }

  private void loadExams() {
    showLoadingOverlay();

    if (lesson != null && !TextUtils.isEmpty(String.valueOf(lesson.getId()))) {
      setTitleText(lesson.getTitle());
      getDataHelper().getDoExams(String.valueOf(lesson.getId()), new DoExamListCallback(this));
    } else {
      finish();
    }
  }

  private boolean isAllAnswered() {
    if (exams == null || exams.isEmpty()) return true;
    for (DoExam e : exams) {
      if (TextUtils.isEmpty(e.getChoose())) return false;
    }
    return true;
  }

  private void showResult() {
    int score = 0;
    if (exams != null && !exams.isEmpty()) {
      for (DoExam e : exams) {
        // The comparison ignores case, so a choice of A matches a stored a. Setting the review
        // flag here makes the next bind of each row draw review marks.
        if (e.getChoose().equalsIgnoreCase(e.getAnswer())) score += 1;
        e.setReviewMode(true);
      }
    }

    // Saved before either dialog, so the score is kept whichever button is pressed.
    getDataHelper().saveScore(String.valueOf(lesson.getId()), score, null);

    // Only exactly 10 correct gets the excellent message. For example, 7 correct gets the message
    // with 7 and a review button.
    if (score == 10) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setMessage(getString(R.string.message_exam_excellent));
      builder.setPositiveButton(R.string.btn_dialog_ok, (d, w) -> finish());
      AlertDialog dialog = builder.create();
      dialog.show();
    } else {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setMessage(getString(R.string.message_exam_oops, String.valueOf(score)));
      builder.setPositiveButton(R.string.btn_dialog_ok, (d, w) -> finish());
      // Rebinding every row shows the review marks, and the activity stays open.
      builder.setNegativeButton(R.string.btn_dialog_review, (d, w) -> adapter.notifyDataSetChanged());

      AlertDialog dialog = builder.create();
      dialog.show();
    }
  }

  public static Intent createIntent(Context c, Lesson lesson) {
    Intent i = new Intent(c, DoExamActivity.class);
    // The key must match the one setupTitle reads.
    i.putExtra("lesson", lesson);
    return i;
  }

  @Override
  public void onAnswerChanged(int position, DoExam exam) {
    if (exams == null || exams.isEmpty()) return;
    for (DoExam e : exams) {
      // Matches by _id rather than position, then rebinds the given row so its disabled checkboxes
      // show the new choice.
      if (e.get_id() == exam.get_id()) {
        e.setChoose(exam.getChoose());
        adapter.notifyItemChanged(position);
        break;
      }
    }
  }
}
