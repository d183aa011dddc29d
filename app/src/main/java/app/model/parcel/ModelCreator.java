/*
 * Parcelable creator that rebuilds a ParcelableModel through its Parcel constructor and allocates
 * typed arrays of the requested size.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

final class ModelCreator implements Parcelable.Creator<ParcelableModel> {
    @Override
    public ParcelableModel createFromParcel(Parcel source) {
        return new ParcelableModel(source);
    }

    @Override
    public ParcelableModel[] newArray(int size) {
        return new ParcelableModel[size];
    }
}
