package app.preference.saved;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v14.preference.MultiSelectListPreference;

import java.lang.reflect.Field;

/**
 * Rebuilds MultiSelectListPreference.SavedState from a Parcel; newArray returns a null-filled
 * array of the requested size.
 */
public final class SavedStateCreator implements Parcelable.Creator {
    /**
     * SavedState's own creator. SavedState is a private class of MultiSelectListPreference, so its
     * constructor and array type cannot be named here; they are reached through it.
     */
    private static final Parcelable.Creator<?> SAVED_STATE = savedStateCreator();

    @Override
    public Object createFromParcel(Parcel in) {
        return SAVED_STATE.createFromParcel(in);
    }

    @Override
    public Object[] newArray(int size) {
        return SAVED_STATE.newArray(size);
    }

    private static Parcelable.Creator<?> savedStateCreator() {
        try {
            Field field = Class.forName(MultiSelectListPreference.class.getName() + "$SavedState").getField("CREATOR");
            field.setAccessible(true);
            return (Parcelable.Creator<?>) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
