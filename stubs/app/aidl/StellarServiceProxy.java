// Stands in for the Stellar client library (not served by any registry); written from its callers.
package aidl;

import android.os.IBinder;

/** Client side of the Stellar server binder. */
public final class StellarServiceProxy implements IStellarService {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
