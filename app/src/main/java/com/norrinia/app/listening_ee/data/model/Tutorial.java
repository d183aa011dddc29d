/*
 * Wraps one drawable resource id and writes it to a Parcel as a single int, read back by the
 * Parcel constructor.
 */
package com.norrinia.app.listening_ee.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One tutorial page: the drawable it shows.
 */
public class Tutorial implements Parcelable {
    private int resource;

    public Tutorial(int drawable) {
        this.resource = drawable;
    }

    /**
     * The getter is spelled getResouce, and callers must use that spelling.
     */
    public int getResouce() {
        return resource;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.resource);
    }

    protected Tutorial(Parcel in) {
        this.resource = in.readInt();
    }

    /**
     * Parcel rebuilds Tutorial objects through this public static CREATOR field.
     */
    public static final Parcelable.Creator<Tutorial> CREATOR = new Parcelable.Creator<Tutorial>() {
        @Override
        public Tutorial createFromParcel(Parcel source) {
            return new Tutorial(source);
        }

        @Override
        public Tutorial[] newArray(int size) {
            return new Tutorial[size];
        }
    };
}
