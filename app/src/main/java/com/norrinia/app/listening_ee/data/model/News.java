/*
 * Realm-stored record with an int id and ten strings: icon, English and Vietnamese names and
 * descriptions, link, package name, banner, priority and category. The same object can be
 * parceled, and writeToParcel and the Parcel constructor must list the fields in the same order.
 */
package com.norrinia.app.listening_ee.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class News extends RealmObject implements Parcelable {
  /**
   * Primitive primary key, so an unset id is 0 rather than null; two News objects never given an
   * id both hold 0.
   */
  @PrimaryKey private int id;
  private String icon;
  private String name_english;
  private String name_vietnamese;
  private String link;
  private String package_name;
  private String desc_english;
  private String desc_vietnamese;
  private String banner;
  /**
   * Held as a String, so comparing two priorities as text puts "10" before "9".
   */
  private String priority;
  private String category;

  /**
   * Realm needs this no-argument constructor to build instances.
   */
  public News() {}

  public String getBanner() {
    return banner;
  }

  public String getCategory() {
    return category;
  }

  public String getDesc_english() {
    return desc_english;
  }

  public String getDesc_vietnamese() {
    return desc_vietnamese;
  }

  public String getIcon() {
    return icon;
  }

  public int getId() {
    return id;
  }

  public String getLink() {
    return link;
  }

  public String getName_english() {
    return name_english;
  }

  public String getName_vietnamese() {
    return name_vietnamese;
  }

  public String getPackage_name() {
    return package_name;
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

  public void setDesc_english(String desc_english) {
    this.desc_english = desc_english;
  }

  public void setDesc_vietnamese(String desc_vietnamese) {
    this.desc_vietnamese = desc_vietnamese;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setLink(String link) {
    this.link = link;
  }

  public void setName_english(String name_english) {
    this.name_english = name_english;
  }

  public void setName_vietnamese(String name_vietnamese) {
    this.name_vietnamese = name_vietnamese;
  }

  public void setPackage_name(String package_name) {
    this.package_name = package_name;
  }

  public void setPriority(String priority) {
    this.priority = priority;
  }

  @Override
  public int describeContents() {
    // 0 declares no file descriptors in the parcel.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // id goes out with writeInt because it is a primitive and cannot be null; the strings go
    // through writeString, which also accepts null.
    dest.writeInt(this.id);
    dest.writeString(this.icon);
    dest.writeString(this.name_english);
    dest.writeString(this.name_vietnamese);
    dest.writeString(this.link);
    dest.writeString(this.package_name);
    dest.writeString(this.desc_english);
    dest.writeString(this.desc_vietnamese);
    dest.writeString(this.banner);
    dest.writeString(this.priority);
    dest.writeString(this.category);
  }

  /**
   * Reads back in writeToParcel order; moving one line here without the matching write makes every
   * later field take the wrong value.
   */
  protected News(Parcel in) {
    this.id = in.readInt();
    this.icon = in.readString();
    this.name_english = in.readString();
    this.name_vietnamese = in.readString();
    this.link = in.readString();
    this.package_name = in.readString();
    this.desc_english = in.readString();
    this.desc_vietnamese = in.readString();
    this.banner = in.readString();
    this.priority = in.readString();
    this.category = in.readString();
  }

  /**
   * Android looks up this CREATOR by name when unparceling News objects or arrays.
   */
  public static final Parcelable.Creator<News> CREATOR = new Parcelable.Creator<News>() {
    @Override
    public News createFromParcel(Parcel source) {
      return new News(source);
    }

    @Override
    public News[] newArray(int size) {
      return new News[size];
    }
  };
}
