/*
 * Holds who made a request and its request code, so the result can be routed back.
 */
package app.wearable;

import android.os.Parcelable;

/** Launched fragment info (library copy of FragmentManager's nested class): who and request code. */
final class LaunchedFragmentInfo {
    static final Parcelable.Creator<LaunchedFragmentInfo> CREATOR = new ParcelableCreator(13);
    String who;
    int requestCode;
}
