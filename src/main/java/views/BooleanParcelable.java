/*
 * Saved view state carrying one boolean; the parcel constructor restores only the base state, so
 * value stays false.
 */
package views;

import android.os.Parcel;
import android.view.View;

/** Saved state holding one boolean (library copy of appcompat's spinner state). */
public class BooleanParcelable extends View.BaseSavedState {
    public boolean value;

    public BooleanParcelable(Parcel parcel) {
        super(parcel);
    }
}
