/*
 * Realm-stored lesson record that can also be sent between Android components as a Parcel. Realm
 * persists every field except mediaMetaData, which is marked @Ignore. The Parcel form carries that
 * list too, so the list survives parceling but not a Realm save and load. The parcel constructor
 * must read fields in the order writeToParcel writes them.
 */
package com.norrinia.app.listening_ee.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norrinia.app.listening_ee.utils.audiostreamer.MediaMetaData;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class Lesson extends RealmObject implements Parcelable {
  /**
   * Realm primary key; a Lesson whose id is null counts as empty in isEmpty.
   */
  @PrimaryKey
  private Integer id;
  private Integer group_id;
  private String category;
  private String title;
  private String description;
  private String content;
  private Integer is_favorite;
  private long progress;
  private String color;

  private int mediaState;
  private int score;

  /**
   * Not persisted by Realm; kept only in memory and in the Parcel form.
   */
  @Ignore
  private List<MediaMetaData> mediaMetaData;

  /**
   * No-argument constructor, which Realm needs to create instances.
   */
  public Lesson() {
  }

  public String getCategory() {
    return category;
  }

  public String getColor() {
    return color;
  }

  public String getContent() {
    return content;
  }

  public String getDescription() {
    return description;
  }

  public Integer getGroup_id() {
    return group_id;
  }

  public Integer getId() {
    return id;
  }

  public Integer getIs_favorite() {
    return is_favorite;
  }

  public List<MediaMetaData> getMediaMetaData() {
    return mediaMetaData;
  }

  public int getMediaState() {
    return mediaState;
  }

  public long getProgress() {
    return progress;
  }

  public int getScore() {
    return score;
  }

  public String getTitle() {
    return title;
  }

  /**
   * True when no id is set, e.g. for a Lesson made with the no-argument constructor and never
   * given an id.
   */
  public boolean isEmpty() {
    return getId() == null;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public void setColor(String color) {
    this.color = color;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setGroup_id(Integer group_id) {
    this.group_id = group_id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public void setIs_favorite(Integer is_favorite) {
    this.is_favorite = is_favorite;
  }

  public void setMediaMetaData(List<MediaMetaData> mediaMetaData) {
    this.mediaMetaData = mediaMetaData;
  }

  public void setMediaState(int mediaState) {
    this.mediaState = mediaState;
  }

  public void setProgress(long progress) {
    this.progress = progress;
  }

  public void setScore(int score) {
    this.score = score;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The Integer fields use writeValue instead of writeInt, so a null id, group_id or is_favorite
    // survives the trip; writeInt would fail on unboxing null.
    dest.writeValue(this.id);
    dest.writeValue(this.group_id);
    dest.writeString(this.category);
    dest.writeString(this.title);
    dest.writeString(this.description);
    dest.writeString(this.content);
    dest.writeValue(this.is_favorite);
    dest.writeLong(this.progress);
    dest.writeString(this.color);
    dest.writeInt(this.mediaState);
    dest.writeInt(this.score);
    // A null list is written as a length of -1, which createTypedArrayList turns back into null.
    dest.writeTypedList(this.mediaMetaData);
  }

  protected Lesson(Parcel in) {
    // readValue returns Object, so each nullable Integer is cast back; the order below mirrors
    // writeToParcel exactly.
    this.id = (Integer) in.readValue(Integer.class.getClassLoader());
    this.group_id = (Integer) in.readValue(Integer.class.getClassLoader());
    this.category = in.readString();
    this.title = in.readString();
    this.description = in.readString();
    this.content = in.readString();
    this.is_favorite = (Integer) in.readValue(Integer.class.getClassLoader());
    this.progress = in.readLong();
    this.color = in.readString();
    this.mediaState = in.readInt();
    this.score = in.readInt();
    // Rebuilds the list with MediaMetaData's own CREATOR, so that class must stay Parcelable.
    this.mediaMetaData = in.createTypedArrayList(MediaMetaData.CREATOR);
  }

  public static final Creator<Lesson> CREATOR = new Creator<Lesson>() {
    @Override
    public Lesson createFromParcel(Parcel source) {
      return new Lesson(source);
    }

    @Override
    public Lesson[] newArray(int size) {
      return new Lesson[size];
    }
  };
}
