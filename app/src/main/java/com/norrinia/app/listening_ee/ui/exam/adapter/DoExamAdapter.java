/*
 * Shows DoExam questions one per row. The answer listener is handed to each DoExamViewHolder when
 * the holder is created, so option taps reach the screen.
 */
package com.norrinia.app.listening_ee.ui.exam.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.data.model.DoExam;
import com.norrinia.app.listening_ee.ui.base.BaseActivity;
import com.norrinia.app.listening_ee.ui.exam.adapter.holder.DoExamViewHolder;

import java.util.List;

public class DoExamAdapter extends RecyclerView.Adapter<DoExamViewHolder> {

  public interface OnAnswerChangedListener {
    void onAnswerChanged(int position, DoExam exam);
  }

  private List<DoExam> exams;
  private BaseActivity activity;
  private OnAnswerChangedListener listener;

  public DoExamAdapter(BaseActivity activity, List<DoExam> exams) {
    this.exams = exams;
    this.activity = activity;
  }

  /**
   * Call this before attaching the adapter. Holders copy the listener only in onCreateViewHolder,
   * so a later change misses rows that already exist.
   */
  public DoExamAdapter setListener(OnAnswerChangedListener listener) {
    this.listener = listener;
    return this;
  }

  @Override
  public void onBindViewHolder(DoExamViewHolder holder, int position) {
    holder.bind(exams.get(position));
  }

  @Override
  public int getItemCount() {
    // The list is kept by reference, so edits to its items show on the next rebind.
    return exams.size();
  }

  @Override
  public DoExamViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_do_exam, null);
    DoExamViewHolder holder = new DoExamViewHolder(activity, view);
    holder.setListener(listener);
    return holder;
  }
}
