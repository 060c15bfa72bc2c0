// Stands in for the Stellar client library (not served by any registry); written from its callers.
package com.stellar.api;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.wearable.ParcelableCreator;

/** Carries the server's binder through the provider call. */
public class BinderContainer implements Parcelable {
    public static final Parcelable.Creator<?> CREATOR = new ParcelableCreator(5);

    public final IBinder binder;

    public BinderContainer(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStrongBinder(binder);
    }
}
