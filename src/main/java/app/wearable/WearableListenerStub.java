/*
 * Receives IWearableListener transactions from the wearable service as a Binder and forwards each
 * one by code to the WearableApiManager it was built with. Codes 1 and 2 both pass a possibly null
 * node to WearableApiManager.deliverResult. Code 3 logs an incoming message and hands it to
 * CallbackDispatcher, and code 4 completes a pending send by its syn id. Other codes go to
 * Binder's default handling.
 */
package app.wearable;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.heytap.wearable.oms.common.Status;
import com.heytap.wearable.oms.internal.MessageEventParcelable;
import com.heytap.wearable.oms.internal.NodeParcelable;

import app.rpc.SendCall;

import app.util.ComparatorUtil;

public final class WearableListenerStub extends Binder implements IInterface {
    public final WearableApiManager listener;

    public WearableListenerStub(WearableApiManager wearableApiManager) {
        this.listener = wearableApiManager;
        // attachInterface registers this object under the descriptor, so queryLocalInterface
        // within the same process returns it directly.
        attachInterface(this, "com.heytap.wearable.oms.aidl.IWearableListener");
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        MessageEventParcelable messageEventParcelable;
        switch (code) {
            // 1598968902 is Binder's INTERFACE_TRANSACTION code, answered by writing the
            // descriptor into the reply.
            case 1598968902:
                reply.writeString("com.heytap.wearable.oms.aidl.IWearableListener");
                return true;
            case 1:
                // enforceInterface checks that the caller wrote the same descriptor first. A
                // non-zero int flag then means a NodeParcelable follows, and 0 gives a null node.
                parcel.enforceInterface("com.heytap.wearable.oms.aidl.IWearableListener");
                NodeParcelable connectedNode = parcel.readInt() != 0 ? NodeParcelable.CREATOR.createFromParcel(parcel) : null;
                ComparatorUtil.log("WearableApiManager", "onPeerConnected()");
                WearableApiManager.deliverResult(this.listener, true, connectedNode);
                return true;
            case 2:
                parcel.enforceInterface("com.heytap.wearable.oms.aidl.IWearableListener");
                NodeParcelable disconnectedNode = parcel.readInt() != 0 ? NodeParcelable.CREATOR.createFromParcel(parcel) : null;
                ComparatorUtil.log("WearableApiManager", "onPeerDisconnected()");
                WearableApiManager.deliverResult(this.listener, true, disconnectedNode);
                return true;
            case 3:
                parcel.enforceInterface("com.heytap.wearable.oms.aidl.IWearableListener");
                if (parcel.readInt() != 0) {
                    messageEventParcelable = MessageEventParcelable.CREATOR.createFromParcel(parcel);
                } else {
                    messageEventParcelable = null;
                }
                Object[] logArgs = new Object[3];
                logArgs[0] = Integer.valueOf(messageEventParcelable.getRequestId());
                logArgs[1] = messageEventParcelable.getPath();
                // A null data array is logged as length 0.
                logArgs[2] = Integer.valueOf(messageEventParcelable.getData() == null ? 0 : messageEventParcelable.getData().length);
                ComparatorUtil.log("WearableApiManager", "onMessageReceived(), syn = %d, path = %s, length = %d", logArgs);
                this.listener.getClass();
                // The event is passed to the CallbackDispatcher singleton with false, and the
                // listener is only null-checked here.
                CallbackDispatcher.INSTANCE.dispatch(messageEventParcelable, false);
                return true;
            case 4:
                parcel.enforceInterface("com.heytap.wearable.oms.aidl.IWearableListener");
                int syn = parcel.readInt();
                Status ackStatus = parcel.readInt() != 0 ? Status.CREATOR.createFromParcel(parcel) : null;
                ComparatorUtil.log("WearableApiManager", "onAck(), syn = %d, result = %s", Integer.valueOf(syn), ackStatus.getStatusMessage());
                // The timeout message for this syn is removed first. Then the call is taken out of
                // the map, so a second ack with the same syn finds nothing and is ignored.
                this.listener.handler.removeMessages(syn);
                SendCall call = (SendCall) this.listener.pendingRequests.remove(Integer.valueOf(syn));
                if (call != null) {
                    // A successful ack hands the call's stored send result to onSuccess, and a
                    // failed ack passes the ack status to onFailure.
                    if (ackStatus.isSuccess()) {
                        Status result = call.result;
                        call.callback.onSuccess(result);
                    } else {
                        call.callback.onFailure(ackStatus);
                    }
                }
                return true;
            default:
                return super.onTransact(code, parcel, reply, flags);
        }
    }
}
