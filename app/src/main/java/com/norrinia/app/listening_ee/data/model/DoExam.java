/*
 * Parcelable record for one multiple-choice question: the question text, the answer, four options
 * a to d, a choose value, a review-mode flag and an stt number. Instances start empty and are
 * filled through setters. They are then passed between Android components by writing them to a
 * Parcel and reading them back in one fixed field order.
 */
package com.norrinia.app.listening_ee.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DoExam implements Parcelable {
  private int _id;
  private int lesson_id;
  private String question;
  private String answer;
  private String answer_a;
  private String answer_b;
  private String answer_c;
  private String answer_d;
  private String choose;
  private boolean reviewMode;
  private int stt;

  /**
   * Empty instance; every field keeps its Java default (0, null or false) until a setter runs.
   */
  public DoExam() {
  }

  public String getAnswer() {
    return answer;
  }

  public String getAnswer_a() {
    return answer_a;
  }

  public String getAnswer_b() {
    return answer_b;
  }

  public String getAnswer_c() {
    return answer_c;
  }

  public String getAnswer_d() {
    return answer_d;
  }

  public String getChoose() {
    return choose;
  }

  public int getLesson_id() {
    return lesson_id;
  }

  public String getQuestion() {
    return question;
  }

  public int getStt() {
    return stt;
  }

  public int get_id() {
    return _id;
  }

  public boolean isReviewMode() {
    return reviewMode;
  }

  public void setAnswer(String answer) {
    this.answer = answer;
  }

  public void setAnswer_a(String answer_a) {
    this.answer_a = answer_a;
  }

  public void setAnswer_b(String answer_b) {
    this.answer_b = answer_b;
  }

  public void setAnswer_c(String answer_c) {
    this.answer_c = answer_c;
  }

  public void setAnswer_d(String answer_d) {
    this.answer_d = answer_d;
  }

  public void setChoose(String choose) {
    this.choose = choose;
  }

  public void setLesson_id(int lesson_id) {
    this.lesson_id = lesson_id;
  }

  public void setQuestion(String question) {
    this.question = question;
  }

  public void setReviewMode(boolean reviewMode) {
    this.reviewMode = reviewMode;
  }

  public void setStt(int stt) {
    this.stt = stt;
  }

  public void set_id(int _id) {
    this._id = _id;
  }

  @Override
  public int describeContents() {
    // 0 declares that the parcel holds no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This write order is a contract with the Parcel constructor below: adding, removing or
    // reordering a field here without the same change there shifts every later read.
    dest.writeInt(this._id);
    dest.writeInt(this.lesson_id);
    dest.writeString(this.question);
    dest.writeString(this.answer);
    dest.writeString(this.answer_a);
    dest.writeString(this.answer_b);
    dest.writeString(this.answer_c);
    dest.writeString(this.answer_d);
    dest.writeString(this.choose);
    // The flag goes out as byte 1 for true and byte 0 for false.
    dest.writeByte(this.reviewMode ? (byte) 1 : (byte) 0);
    dest.writeInt(this.stt);
  }

  /**
   * Reads fields in exactly the order writeToParcel wrote them; reviewMode becomes true for any
   * nonzero byte.
   */
  protected DoExam(Parcel in) {
    this._id = in.readInt();
    this.lesson_id = in.readInt();
    this.question = in.readString();
    this.answer = in.readString();
    this.answer_a = in.readString();
    this.answer_b = in.readString();
    this.answer_c = in.readString();
    this.answer_d = in.readString();
    this.choose = in.readString();
    this.reviewMode = in.readByte() != 0;
    this.stt = in.readInt();
  }

  /**
   * Android finds this field by name to rebuild DoExam objects and arrays from a Parcel.
   */
  public static final Parcelable.Creator<DoExam> CREATOR = new Parcelable.Creator<DoExam>() {
    @Override
    public DoExam createFromParcel(Parcel source) {
      return new DoExam(source);
    }

    @Override
    public DoExam[] newArray(int size) {
      return new DoExam[size];
    }
  };
}
