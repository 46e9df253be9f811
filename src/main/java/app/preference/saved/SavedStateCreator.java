package app.preference.saved;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v14.preference.MultiSelectListPreference;

/**
 * Rebuilds MultiSelectListPreference.SavedState from a Parcel; newArray returns a null-filled
 * array of the requested size.
 */
public final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return new MultiSelectListPreference.SavedState(in);
    }

    @Override
    public Object[] newArray(int size) {
        return new MultiSelectListPreference.SavedState[size];
    }
}
