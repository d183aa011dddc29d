/*
 * A Parcelable bundle of a type code, a category id and that category's lessons, sent whole
 * between activities. writeToParcel and the Parcel constructor must stay in step: two ints, then
 * the typed lesson list, read back through Lesson.CREATOR.
 */
package com.norrinia.app.listening_ee.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One group of lessons as LessonActivity builds it; travels to SeeMoreLessonActivity as an extra.
 */
public class Category implements Parcelable {
    private int type;
    private int categoryId;
    /**
     * The list is stored as given, so adapters that change a lesson's favourite flag through
     * getLessons change it here too.
     */
    private List<Lesson> lessons;

    public Category(int type, int categoryId, List<Lesson> lessons) {
        this.type = type;
        this.categoryId = categoryId;
        this.lessons = lessons;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public List<Lesson> getLessons() {
        return lessons;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeInt(this.categoryId);
        dest.writeTypedList(this.lessons);
    }

    /**
     * Reads in exactly the order writeToParcel wrote.
     */
    protected Category(Parcel in) {
        this.type = in.readInt();
        this.categoryId = in.readInt();
        // createTypedArrayList builds a new list of new Lesson objects, so the receiver shares
        // none with the sender; a null list that was written comes back as null.
        this.lessons = in.createTypedArrayList(Lesson.CREATOR);
    }

    /**
     * Parcel looks up a public static field named CREATOR to rebuild this class, so the name and
     * modifiers must stay as they are.
     */
    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
