package androidx.fragment.app;

import android.os.Parcelable;

import app.wearable.ParcelableCreator;

/** Launched fragment info (library copy): the fragment's who and the request code. */
public class y_2 {
    public static final Parcelable.Creator<y_2> CREATOR = new ParcelableCreator(13);
    public String a;
    public int b;
}
