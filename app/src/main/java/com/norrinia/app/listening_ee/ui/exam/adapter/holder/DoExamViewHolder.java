/*
 * Draws one multiple-choice question with four options. In answering mode, option taps write the
 * choice into the DoExam and tell the listener, which rebinds the row so it shows the choice. In
 * review mode, the chosen option gets a check or a wrong icon, and a wrong choice also paints the
 * correct option green. Because holders are recycled, bind resets every view it touches each time.
 */
package com.norrinia.app.listening_ee.ui.exam.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.data.model.DoExam;
import com.norrinia.app.listening_ee.ui.exam.adapter.DoExamAdapter;

public class DoExamViewHolder extends RecyclerView.ViewHolder {

  private Context context;
  private DoExamAdapter.OnAnswerChangedListener listener;
  private TextView sttLabel;
  private TextView questionText;
  private TextView answerTextA;
  private TextView answerTextB;
  private TextView answerTextC;
  private TextView answerTextD;
  private ImageView iconA;
  private ImageView iconB;
  private ImageView iconC;
  private ImageView iconD;
  private CheckBox checkA;
  private CheckBox checkB;
  private CheckBox checkC;
  private CheckBox checkD;
  private View buttonA;
  private View buttonB;
  private View buttonC;
  private View buttonD;

  public DoExamViewHolder(Context context, View itemView) {
    super(itemView);
    this.context = context;
    bindViews(itemView);
  }

  public DoExamViewHolder setListener(DoExamAdapter.OnAnswerChangedListener listener) {
    this.listener = listener;
    return this;
  }

  private void bindViews(View itemView) {
    sttLabel = itemView.findViewById(R.id.label_stt);
    questionText = itemView.findViewById(R.id.question);

    checkA = itemView.findViewById(R.id.answer1);
    checkB = itemView.findViewById(R.id.answer2);
    checkC = itemView.findViewById(R.id.answer3);
    checkD = itemView.findViewById(R.id.answer4);

    buttonA = itemView.findViewById(R.id.btn1);
    buttonB = itemView.findViewById(R.id.btn2);
    buttonC = itemView.findViewById(R.id.btn3);
    buttonD = itemView.findViewById(R.id.btn4);

    iconA = itemView.findViewById(R.id.ic_check1);
    iconB = itemView.findViewById(R.id.ic_check2);
    iconC = itemView.findViewById(R.id.ic_check3);
    iconD = itemView.findViewById(R.id.ic_check4);

    answerTextA = itemView.findViewById(R.id.question1);
    answerTextB = itemView.findViewById(R.id.question2);
    answerTextC = itemView.findViewById(R.id.question3);
    answerTextD = itemView.findViewById(R.id.question4);
  }

  /**
   * The switch is case-sensitive, so only an uppercase A to D is highlighted. Any other answer
   * leaves all four options unmarked.
   */
  private void highlightCorrectAnswer(DoExam e) {
    String ans = e.getAnswer();
    switch (ans) {
      case "A":
        checkA.setBackgroundResource(R.drawable.selector_radio_green);
        checkA.setChecked(true);
        return;
      case "B":
        checkB.setBackgroundResource(R.drawable.selector_radio_green);
        checkB.setChecked(true);
        return;
      case "C":
        checkC.setBackgroundResource(R.drawable.selector_radio_green);
        checkC.setChecked(true);
        return;
      case "D":
        checkD.setBackgroundResource(R.drawable.selector_radio_green);
        checkD.setChecked(true);
    }
  }

  public void bind(DoExam e) {
    sttLabel.setText(String.valueOf(e.getStt()));
    questionText.setText(e.getQuestion());
    answerTextA.setText(e.getAnswer_a());
    answerTextB.setText(e.getAnswer_b());
    answerTextC.setText(e.getAnswer_c());
    answerTextD.setText(e.getAnswer_d());
    // Icons start hidden on every bind, so a recycled row never keeps marks from an earlier
    // question.
    iconA.setVisibility(View.INVISIBLE);
    iconB.setVisibility(View.INVISIBLE);
    iconC.setVisibility(View.INVISIBLE);
    iconD.setVisibility(View.INVISIBLE);

    // disable check-box, dont change when user click on
    checkA.setEnabled(false);
    checkB.setEnabled(false);
    checkC.setEnabled(false);
    checkD.setEnabled(false);
    // disable all answers
    if (e.isReviewMode()) {
      // Review mode clears all checks and disables the option buttons, so choices can no longer
      // change.
      checkA.setChecked(false);
      checkB.setChecked(false);
      checkC.setChecked(false);
      checkD.setChecked(false);
      buttonA.setEnabled(false);
      buttonB.setEnabled(false);
      buttonC.setEnabled(false);
      buttonD.setEnabled(false);
      // A recycled row may still carry a green background from highlightCorrectAnswer, so every
      // background is reset first.
      checkA.setBackgroundResource(R.drawable.selector_radio_normal);
      checkB.setBackgroundResource(R.drawable.selector_radio_normal);
      checkC.setBackgroundResource(R.drawable.selector_radio_normal);
      checkD.setBackgroundResource(R.drawable.selector_radio_normal);

      // Example: a choice of B with answer D gives B a wrong icon, and D is painted green and
      // checked, so B and D both end up checked. A choice of B with answer b gets a check icon,
      // because the comparison ignores case. An empty choice matches no case and shows nothing.
      switch (e.getChoose()) {
        case "A":
          if (e.getChoose().equalsIgnoreCase(e.getAnswer())) iconA.setImageResource(R.drawable.ic_check);
          else {
            iconA.setImageResource(R.drawable.ic_wrong);
            highlightCorrectAnswer(e);
          }
          checkA.setChecked(true);
          iconA.setVisibility(View.VISIBLE);
          break;
        case "B":
          if (e.getChoose().equalsIgnoreCase(e.getAnswer())) iconB.setImageResource(R.drawable.ic_check);
          else {
            iconB.setImageResource(R.drawable.ic_wrong);
            highlightCorrectAnswer(e);
          }
          checkB.setChecked(true);
          iconB.setVisibility(View.VISIBLE);
          break;
        case "C":
          if (e.getChoose().equalsIgnoreCase(e.getAnswer())) iconC.setImageResource(R.drawable.ic_check);
          else {
            iconC.setImageResource(R.drawable.ic_wrong);
            highlightCorrectAnswer(e);
          }
          checkC.setChecked(true);
          iconC.setVisibility(View.VISIBLE);
          break;
        case "D":
          if (e.getChoose().equalsIgnoreCase(e.getAnswer())) iconD.setImageResource(R.drawable.ic_check);
          else {
            iconD.setImageResource(R.drawable.ic_wrong);
            highlightCorrectAnswer(e);
          }
          checkD.setChecked(true);
          iconD.setVisibility(View.VISIBLE);
          break;
      }
    } else {
      // In answering mode, only the stored choice is checked. An empty choice leaves all four
      // unchecked.
      checkA.setChecked(false);
      checkB.setChecked(false);
      checkC.setChecked(false);
      checkD.setChecked(false);
      if (!TextUtils.isEmpty(e.getChoose())) {
        switch (e.getChoose()) {
          case "A":
            checkA.setChecked(true);
            break;
          case "B":
            checkB.setChecked(true);
            break;
          case "C":
            checkC.setChecked(true);
            break;
          case "D":
            checkD.setChecked(true);
            break;
        }
      }
      // Each bind replaces the listeners, so a recycled holder writes into the question it now
      // shows rather than an earlier one.
      buttonA.setOnClickListener(v -> {
        selectOption("A", e);
      });
      buttonB.setOnClickListener(v -> {
        selectOption("B", e);
      });
      buttonC.setOnClickListener(v -> {
        selectOption("C", e);
      });
      buttonD.setOnClickListener(v -> {
        selectOption("D", e);
      });
    }
  }

  private void selectOption(String option, DoExam e) {
    // The model is updated before the listener runs, so the rebind the listener triggers already
    // sees the new choice.
    e.setChoose(option);
    if (listener != null) listener.onAnswerChanged(getAdapterPosition(), e);
  }
}
