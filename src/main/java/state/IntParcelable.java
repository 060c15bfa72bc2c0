/*
 * Saved view state carrying one int value; the Parcel constructor restores the base state through
 * BaseSavedState.
 */
package state;

import android.os.Parcel;
import android.view.View;

/** Saved state holding one int (library copy of core's scroll view state). */
public class IntParcelable extends View.BaseSavedState {
    public int value;

    public IntParcelable(Parcel parcel) {
        super(parcel);
    }
}
