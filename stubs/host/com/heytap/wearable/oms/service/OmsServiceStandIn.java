// Stand-in for HeyTap's OMS service (another app; its IWearableService binder is bound through
// com.heytap.wearable.oms.SERVICE): a plain Binder answering addListener (1), getNode (4) and
// tryOpenUrl (8). It keeps the node id it is given and the URLs it is asked to open, and calls the
// listener back (peer connected, ack) from its own thread.
package com.heytap.wearable.oms.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import app.wearable.ApiClient;
import app.wearable.NodeChangeHelper;
import app.wearable.WearableApiManager;

import com.heytap.wearable.oms.common.Status;
import com.heytap.wearable.oms.internal.NodeParcelable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import wearable.WearableHelper;

public final class OmsServiceStandIn extends Binder {
    public static final String PACKAGE = "com.heytap.wearable.oms.service";
    static final String SERVICE = "com.heytap.wearable.oms.aidl.IWearableService";
    static final String LISTENER = "com.heytap.wearable.oms.aidl.IWearableListener";

    public final String nodeId;
    public final List<String> openedUrls = new CopyOnWriteArrayList<>();
    public final List<Integer> ackedRequests = new CopyOnWriteArrayList<>();
    public volatile IBinder listener;

    public OmsServiceStandIn(String nodeId) {
        this.nodeId = nodeId;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(SERVICE);
            return true;
        }
        if (code != 1 && code != 4 && code != 8) {
            return false;
        }
        data.enforceInterface(SERVICE);
        data.readString(); // caller package
        reply.writeNoException();
        reply.writeInt(1);
        if (code == 4) {
            new NodeParcelable(nodeId, new Status(0)).writeToParcel(reply, 0);
            return true;
        }
        Status.SUCCESS.writeToParcel(reply, 0);
        if (code == 1) {
            listener = data.readStrongBinder();
            later(1, -1, 100);
        } else if (code == 8) {
            int requestId = data.readInt();
            data.readString(); // node id
            openedUrls.add(data.readString());
            // After this transaction has returned and the app has parked its call.
            later(4, requestId, 300);
        }
        return true;
    }

    /** Calls the listener from another thread after a real-time delay (the looper clock is paused). */
    private void later(int code, int requestId, long millis) {
        new Thread(() -> {
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                return;
            }
            callListener(code, requestId);
        }).start();
    }

    /** 1 onPeerConnected(node), 4 onAck(requestId, Status 0); one-way. */
    private void callListener(int code, int requestId) {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(LISTENER);
            if (code == 4) {
                data.writeInt(requestId);
            }
            data.writeInt(1);
            if (code == 1) {
                new NodeParcelable(nodeId, new Status(0)).writeToParcel(data, 0);
            } else {
                Status.SUCCESS.writeToParcel(data, 0);
            }
            listener.transact(code, data, null, FLAG_ONEWAY);
            if (code == 4) {
                ackedRequests.add(requestId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            data.recycle();
        }
    }

    /** Turns the device into a watch with an enabled OMS package whose service is this binder. */
    public static OmsServiceStandIn install(Application app, String nodeId) {
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.type.watch", true);
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(info);
        OmsServiceStandIn service = new OmsServiceStandIn(nodeId);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.heytap.wearable.oms.SERVICE").setPackage(PACKAGE),
                new ComponentName(PACKAGE, PACKAGE + ".OmsService"), service);
        return service;
    }

    /** Forgets the client singletons so each test starts unconnected. */
    public static void reset() {
        WearableApiManager manager = WearableApiManager.instance;
        if (manager != null) {
            manager.handler.getLooper().quit(); // no more reconnects from an earlier test
        }
        WearableApiManager.instance = null;
        synchronized (NodeChangeHelper.INSTANCE.lock) {
            NodeChangeHelper.INSTANCE.listeners.clear();
            NodeChangeHelper.INSTANCE.cached = null;
        }
        WearableHelper.instance = null;
        ApiClient.idCounter.set(0);
    }
}
