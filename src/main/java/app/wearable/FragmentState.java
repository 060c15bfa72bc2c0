/*
 * Like the back stack entry, it is rebuilt from a parcel through a shared ParcelableCreator.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

/** Saved fragment (library copy of fragment's package-private class). */
final class FragmentState {
    static final Parcelable.Creator<FragmentState> CREATOR = new ParcelableCreator(15);

    FragmentState(Parcel parcel) {
    }
}
