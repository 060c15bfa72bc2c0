/*
 * Marshals three OMS calls. Each public method builds a parcel that starts with the interface
 * token and the package name, then appends its own arguments in order. It passes that parcel to
 * call along with a transaction code and a creator for the reply. The binder field must be set
 * before any call. Codes and argument order must match the remote stub.
 */
package app.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import app.wearable.WearableListenerStub;

import com.heytap.wearable.oms.common.Status;
import com.heytap.wearable.oms.internal.NodeParcelable;

/** Client side of a remote IWearableService: each call is one transaction on binder. */
public final class WearableServiceProxy implements IWearableService {
    public static final String DESCRIPTOR = "com.heytap.wearable.oms.aidl.IWearableService";
    public IBinder binder;

    @Override
    public IBinder asBinder() {
        return binder;
    }

    public Status register(String pkg, WearableListenerStub listener) throws RemoteException {
        Parcel data = request(pkg);
        // The listener crosses as a binder so the service can call back into this process.
        data.writeStrongBinder(listener);
        return (Status) call(1, data, Status.CREATOR);
    }

    public NodeParcelable getNode(String pkg) throws RemoteException {
        return (NodeParcelable) call(4, request(pkg), NodeParcelable.CREATOR);
    }

    public Status tryOpenUrl(int reqId, String pkg, String nodeId, String url) throws RemoteException {
        Parcel data = request(pkg);
        data.writeInt(reqId);
        data.writeString(nodeId);
        data.writeString(url);
        return (Status) call(8, data, Status.CREATOR);
    }

    private static Parcel request(String pkg) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        data.writeString(pkg);
        return data;
    }

    /** The reply is an exception header, then 0 for null or 1 and the parcelable. */
    private Object call(int code, Parcel data, Parcelable.Creator creator) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes the transaction synchronous, so this thread waits for the reply.
            binder.transact(code, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0 ? creator.createFromParcel(reply) : null;
        } finally {
            // Both parcels are recycled here, so callers must not touch data after call returns.
            reply.recycle();
            data.recycle();
        }
    }
}
