/*
 * Receives the exam list for DoExamActivity and writes it straight into the activity's
 * package-private fields.
 */
package com.norrinia.app.listening_ee.ui.exam;

import app.data.repository.Callback;

import com.norrinia.app.listening_ee.data.model.DoExam;
import com.norrinia.app.listening_ee.ui.exam.adapter.DoExamAdapter;

import java.util.List;

class DoExamListCallback implements Callback<List<DoExam>> {

  final DoExamActivity activity;

  DoExamListCallback(DoExamActivity activity) {
    this.activity = activity;
  }

  @Override
  public void error() {
    activity.hideProgress();
    activity.showErrorMessage();
    // On failure the screen closes after showing the error.
    activity.finish();
  }

  @Override
  public void onSuccess(List<DoExam> exams) {
    activity.exams = exams;
    activity.adapter = new DoExamAdapter(activity, activity.exams);
    // Set before setAdapter, so the holders created from then on report choices.
    activity.adapter.setListener(activity);
    activity.examList.setAdapter(activity.adapter);
    activity.hideProgress();
  }
}
