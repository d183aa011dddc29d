/*
 * Carries a lesson's group id, lesson id and favourite flag across a Parcel. writeToParcel and the
 * Parcel constructor must keep the same field order: the two strings first, then the int.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A lesson's new favourite state, posted on the event bus after it is stored.
 */
public class ParcelableModel implements Parcelable {
    public static final Parcelable.Creator<ParcelableModel> CREATOR = new ModelCreator();

    private String groupId;
    private String lessonId;
    /**
     * Kept as an int rather than a boolean; BannerLessonAdapter copies it as is onto
     * Lesson.setIs_favorite.
     */
    private int isFavorite;

    public ParcelableModel(String groupId, String lessonId, int isFavorite) {
        this.groupId = groupId;
        this.lessonId = lessonId;
        this.isFavorite = isFavorite;
    }

    /**
     * Reads in the order writeToParcel wrote.
     */
    ParcelableModel(Parcel in) {
        this.groupId = in.readString();
        this.lessonId = in.readString();
        this.isFavorite = in.readInt();
    }

    public String getLessonId() {
        return lessonId;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupId);
        dest.writeString(this.lessonId);
        dest.writeInt(this.isFavorite);
    }
}
