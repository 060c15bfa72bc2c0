/*
 * Receives bind callbacks for WearableApiManager and routes both connect and disconnect into
 * handleConnection. handleConnection updates the manager's service under its lock, registers the
 * listener stub, then wakes waiting connect() calls or schedules a reconnect. The node result is
 * delivered after the lock is released, so any service call in deliverResult runs unlocked.
 */
package app.wearable;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import app.aidl.IWearableService;
import app.aidl.WearableServiceProxy;
import app.util.ComparatorUtil;

public final class WearableServiceConnection implements ServiceConnection {

    public final WearableApiManager manager;

    public WearableServiceConnection(WearableApiManager manager) {
        this.manager = manager;
    }

    public void handleConnection(IBinder iBinder) {
        boolean connected = false;
        WearableApiManager manager = this.manager;
        manager.lock.lock();
        try {
            if (iBinder != null) {
                // A same-process binder returns its local IWearableService; any other binder is
                // wrapped in a WearableServiceProxy.
                IInterface iInterface = iBinder.queryLocalInterface(
                        "com.heytap.wearable.oms.aidl.IWearableService");
                if (iInterface == null || !(iInterface instanceof IWearableService)) {
                    iInterface = new WearableServiceProxy();
                    ((WearableServiceProxy) iInterface).binder = iBinder;
                }
                IWearableService service = (IWearableService) iInterface;
                manager.service = service;
                try {
                    String packageName = manager.context.getPackageName();
                    WearableListenerStub callback = manager.callback;
                    // Set before register so that a RemoteException resets it and leaves service
                    // null, which counts as a failed connection.
                    connected = true;
                    ((WearableServiceProxy) service).register(packageName, callback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    manager.service = null;
                    connected = false;
                }
            } else {
                manager.service = null;
            }
            // During connect() the waiting callers decide on reconnecting themselves, so here the
            // waiters are only signalled.
            if (manager.connecting) {
                manager.connected.signalAll();
            } else if (!connected) {
                // Lost or failed connection outside of connect(): retry later
                manager.scheduleReconnect();
            }
        } finally {
            manager.lock.unlock();
        }
        WearableApiManager.deliverResult(manager, connected, null);
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        ComparatorUtil.log("WearableApiManager", "onServiceConnected()");
        handleConnection(iBinder);
        WearableApiManager manager = this.manager;
        // A successful bind cancels any pending reconnect (message 0) and resets backoff to the 1
        // s base. A failed registration leaves service null and keeps the reconnect it scheduled.
        if (manager.service != null) {
            manager.handler.removeMessages(0);
            manager.backoff.attempts = 0;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        ComparatorUtil.log("WearableApiManager", "onServiceDisconnected()");
        // A null binder clears service; outside connect() this schedules a reconnect and
        // dispatches a null node.
        handleConnection(null);
    }

}
