/*
 * Carries one playable item between screens and the player. AudioPlayer reads its URL, title,
 * artist and duration, and writes the duration once the media has loaded. Through Parcelable it
 * can travel in an Intent or Bundle: writeToParcel writes each field in turn, and CREATOR rebuilds
 * the object through the Parcel constructor. The whole lesson's sub-lessons are held as JSON text
 * and parsed on each request.
 */
package com.norrinia.app.listening_ee.utils.audiostreamer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrinia.app.listening_ee.data.model.SubLesson;

import java.util.List;

/**
 * One playable sub-lesson: where its audio is, what the notification shows, and the whole lesson's
 * sub-lessons as JSON. writeToParcel and the Parcel constructor keep the same field order.
 */
public class MediaMetaData implements Parcelable {
    private String mediaId;
    /**
     * Given to MediaPlayer.setDataSource by AudioPlayer; null or unusable values stop playback.
     */
    private String mediaUrl;
    /**
     * Title and text of the player notification, along with mediaArtist.
     */
    private String mediaTitle;
    private String mediaArtist;
    private String mediaAlbum;
    private String mediaComposer;
    private String mediaDuration;
    private String mediaArt;
    private boolean offline;
    private SubLesson lesson;
    private String groupId;
    /**
     * JSON text of a List<SubLesson>; only getContentLesson parses it.
     */
    private String contentLesson;
    private int playState;

    /**
     * Fields start as null, false or 0 until the setters fill them.
     */
    public MediaMetaData() {
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getMediaTitle() {
        return mediaTitle;
    }

    public void setMediaTitle(String mediaTitle) {
        this.mediaTitle = mediaTitle;
    }

    public String getMediaArtist() {
        return mediaArtist;
    }

    public void setMediaArtist(String mediaArtist) {
        this.mediaArtist = mediaArtist;
    }

    public String getMediaAlbum() {
        return mediaAlbum;
    }

    public void setMediaAlbum(String mediaAlbum) {
        this.mediaAlbum = mediaAlbum;
    }

    public String getMediaComposer() {
        return mediaComposer;
    }

    public void setMediaComposer(String mediaComposer) {
        this.mediaComposer = mediaComposer;
    }

    /**
     * Whole seconds as text, or empty until the duration has been read once.
     */
    public String getMediaDuration() {
        return mediaDuration;
    }

    public void setMediaDuration(String mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    public String getMediaArt() {
        return mediaArt;
    }

    public void setMediaArt(String mediaArt) {
        this.mediaArt = mediaArt;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public SubLesson getLesson() {
        return lesson;
    }

    public void setLesson(SubLesson lesson) {
        this.lesson = lesson;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Parsed from the JSON on each call, so every call returns a new list.
     */
    public List<SubLesson> getContentLesson() {
        // Gson returns null for null text, so media with no content set gives null, not an empty
        // list. Edits to the returned list are not stored; only setContentLesson replaces the
        // data.
        return new Gson().fromJson(contentLesson, new TypeToken<List<SubLesson>>() {
        }.getType());
    }

    public void setContentLesson(String contentLesson) {
        this.contentLesson = contentLesson;
    }

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly; a field added in only one
        // place shifts every later read.
        dest.writeString(this.mediaId);
        dest.writeString(this.mediaUrl);
        dest.writeString(this.mediaTitle);
        dest.writeString(this.mediaArtist);
        dest.writeString(this.mediaAlbum);
        dest.writeString(this.mediaComposer);
        dest.writeString(this.mediaDuration);
        dest.writeString(this.mediaArt);
        // Written as byte 1 or 0 and read back as != 0.
        dest.writeByte(this.offline ? (byte) 1 : (byte) 0);
        // Written with its class name; the reader needs SubLesson's class loader to rebuild it.
        dest.writeParcelable(this.lesson, flags);
        dest.writeString(this.groupId);
        dest.writeString(this.contentLesson);
        dest.writeInt(this.playState);
    }

    /**
     * Null strings come back as null, because writeString keeps null.
     */
    protected MediaMetaData(Parcel in) {
        this.mediaId = in.readString();
        this.mediaUrl = in.readString();
        this.mediaTitle = in.readString();
        this.mediaArtist = in.readString();
        this.mediaAlbum = in.readString();
        this.mediaComposer = in.readString();
        this.mediaDuration = in.readString();
        this.mediaArt = in.readString();
        this.offline = in.readByte() != 0;
        this.lesson = in.readParcelable(SubLesson.class.getClassLoader());
        this.groupId = in.readString();
        this.contentLesson = in.readString();
        this.playState = in.readInt();
    }

    /**
     * Android finds this static field by name to rebuild objects, and arrays of them, from a
     * Parcel.
     */
    public static final Parcelable.Creator<MediaMetaData> CREATOR = new Parcelable.Creator<MediaMetaData>() {
        @Override
        public MediaMetaData createFromParcel(Parcel source) {
            return new MediaMetaData(source);
        }

        @Override
        public MediaMetaData[] newArray(int size) {
            return new MediaMetaData[size];
        }
    };
}
