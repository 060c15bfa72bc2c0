/*
 * Recreated from a parcel through a shared ParcelableCreator selected by its number.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

/** Saved back stack entry (library copy of fragment's package-private class). */
final class BackStackState {
    static final Parcelable.Creator<BackStackState> CREATOR = new ParcelableCreator(12);

    BackStackState(Parcel parcel) {
    }
}
