/*
 * JSON-mapped record with the same eleven fields as News, held under camelCase Java names. The
 * Gson annotations tie each JSON key to a field, e.g. the key name_english lands in nameEnglish.
 * It can travel through Java serialization or as an Android Parcel. In the Parcel form every
 * field, strings included, goes through writeValue and readValue in one shared order.
 */
package com.norrinia.app.listening_ee.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ObjectAds implements Serializable, Parcelable {

  /**
   * This fixed version id keeps Java-serialized copies readable after changes to the class that
   * leave the fields compatible.
   */
  private final static long serialVersionUID = -227222270187009925L;
  @SerializedName("id")
  @Expose
  private Integer id;
  @SerializedName("icon")
  @Expose
  private String icon;
  @SerializedName("name_english")
  @Expose
  private String nameEnglish;
  @SerializedName("name_vietnamese")
  @Expose
  private String nameVietnamese;
  @SerializedName("link")
  @Expose
  private String link;
  @SerializedName("package_name")
  @Expose
  private String packageName;
  @SerializedName("desc_english")
  @Expose
  private String descEnglish;
  @SerializedName("desc_vietnamese")
  @Expose
  private String descVietnamese;
  @SerializedName("banner")
  @Expose
  private String banner;
  @SerializedName("priority")
  @Expose
  private String priority;
  @SerializedName("category")
  @Expose
  private String category;

  /**
   * Each readValue reads a type tag before its value, so the tags written by writeValue must line
   * up field by field; a null written for any field reads back as null.
   */
  protected ObjectAds(Parcel in) {
    this.id = (Integer) in.readValue(Integer.class.getClassLoader());
    this.icon = (String) in.readValue(String.class.getClassLoader());
    this.nameEnglish = (String) in.readValue(String.class.getClassLoader());
    this.nameVietnamese = (String) in.readValue(String.class.getClassLoader());
    this.link = (String) in.readValue(String.class.getClassLoader());
    this.packageName = (String) in.readValue(String.class.getClassLoader());
    this.descEnglish = (String) in.readValue(String.class.getClassLoader());
    this.descVietnamese = (String) in.readValue(String.class.getClassLoader());
    this.banner = (String) in.readValue(String.class.getClassLoader());
    this.priority = (String) in.readValue(String.class.getClassLoader());
    this.category = (String) in.readValue(String.class.getClassLoader());
  }

  /**
   * Android looks this up by name to rebuild ObjectAds objects from a Parcel.
   */
  public static final Parcelable.Creator<ObjectAds> CREATOR = new Parcelable.Creator<ObjectAds>() {
    @Override
    public ObjectAds createFromParcel(Parcel source) {
      return new ObjectAds(source);
    }

    @Override
    public ObjectAds[] newArray(int size) {
      return new ObjectAds[size];
    }
  };

  public String getBanner() {
    return banner;
  }

  public String getCategory() {
    return category;
  }

  public String getDescEnglish() {
    return descEnglish;
  }

  public String getDescVietnamese() {
    return descVietnamese;
  }

  public String getIcon() {
    return icon;
  }

  public Integer getId() {
    return id;
  }

  public String getLink() {
    return link;
  }

  public String getNameEnglish() {
    return nameEnglish;
  }

  public String getNameVietnamese() {
    return nameVietnamese;
  }

  public String getPackageName() {
    return packageName;
  }

  public String getPriority() {
    return priority;
  }

  public void setBanner(String banner) {
    this.banner = banner;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public void setDescEnglish(String descEnglish) {
    this.descEnglish = descEnglish;
  }

  public void setDescVietnamese(String descVietnamese) {
    this.descVietnamese = descVietnamese;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public void setLink(String link) {
    this.link = link;
  }

  public void setNameEnglish(String nameEnglish) {
    this.nameEnglish = nameEnglish;
  }

  public void setNameVietnamese(String nameVietnamese) {
    this.nameVietnamese = nameVietnamese;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  public void setPriority(String priority) {
    this.priority = priority;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue puts a type tag before every entry, which costs a few bytes per field compared
    // with writeInt and writeString, but it handles a null Integer id.
    dest.writeValue(this.id);
    dest.writeValue(this.icon);
    dest.writeValue(this.nameEnglish);
    dest.writeValue(this.nameVietnamese);
    dest.writeValue(this.link);
    dest.writeValue(this.packageName);
    dest.writeValue(this.descEnglish);
    dest.writeValue(this.descVietnamese);
    dest.writeValue(this.banner);
    dest.writeValue(this.priority);
    dest.writeValue(this.category);
  }

  /**
   * Empty instance for callers that fill the fields through setters.
   */
  public ObjectAds() {
  }

}
