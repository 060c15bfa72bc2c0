/*
 * Saved view state that carries an int state next to the superclass's saved state. writeToParcel
 * appends it after the superclass data through writeValue, which stores it boxed as an Integer
 * together with a type tag.
 */
package app.ui.feedback;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import app.wearable.ParcelableCreator;

public final class CompoundSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<CompoundSavedState> CREATOR = new ParcelableCreator(3);
    public int state;

    public CompoundSavedState(Parcelable superState) {
        super(superState);
    }

    public CompoundSavedState(Parcel in) {
        super(in);
    }

    @Override 
    public final String toString() { 
        return "CompoundButton.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " state=" + this.state + "}"; 
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeValue(state);
    }
}
