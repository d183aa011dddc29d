/*
 * Realm-stored sub-lesson record that can also be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the six fields in the same
 * order and with matching types.
 */
package com.norrinia.app.listening_ee.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;

public class SubLesson extends RealmObject implements Parcelable {
    private int _id;
    private int lesson_id;
    private String name;
    private String content;
    private int stt;
    /**
     * Boxed so it can hold null; it is written with writeValue, which records the null case,
     * rather than writeInt.
     */
    private Integer is_favorite;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public SubLesson() {

    }

    public String getContent() {
        return content;
    }

    public Integer getIs_favorite() {
        return is_favorite;
    }

    public int getLesson_id() {
        return lesson_id;
    }

    public String getName() {
        return name;
    }

    public int getStt() {
        return stt;
    }

    public int get_id() {
        return _id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIs_favorite(Integer is_favorite) {
        this.is_favorite = is_favorite;
    }

    public void setLesson_id(int lesson_id) {
        this.lesson_id = lesson_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStt(int stt) {
        this.stt = stt;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this._id);
        dest.writeInt(this.lesson_id);
        dest.writeString(this.name);
        dest.writeString(this.content);
        dest.writeInt(this.stt);
        // writeValue tags the value with its type, so null survives the round trip, and the read
        // side must use readValue to match.
        dest.writeValue(this.is_favorite);
    }

    /**
     * Reads in exactly the order writeToParcel wrote: _id, lesson_id, name, content, stt,
     * is_favorite. Swapping any two would shift every later field.
     */
    protected SubLesson(Parcel in) {
        this._id = in.readInt();
        this.lesson_id = in.readInt();
        this.name = in.readString();
        this.content = in.readString();
        this.stt = in.readInt();
        this.is_favorite = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<SubLesson> CREATOR = new Parcelable.Creator<SubLesson>() {
        @Override
        public SubLesson createFromParcel(Parcel source) {
            return new SubLesson(source);
        }

        @Override
        public SubLesson[] newArray(int size) {
            return new SubLesson[size];
        }
    };
}
