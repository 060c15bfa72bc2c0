// Stands in for the Stellar client library (not served by any registry); written from its callers.
package ipc;

import android.os.IBinder;

/** Client side of a process binder from another process. */
public final class RemoteProcessProxy implements IRemoteProcess {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
