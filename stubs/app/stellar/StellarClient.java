// Stands in for the Stellar client library (not served by any registry); written from its callers.
package stellar;

import aidl.IStellarService;
import aidl.StellarServiceProxy;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import app.wearable.ParcelableCreator;

import java.util.ArrayList;

/** The client: the binder handed in by the manager app, its listeners, and the calls the app makes. */
public final class StellarClient {
    public static final String DESCRIPTOR = "com.stellar.server.IStellarService";

    public static IBinder binder;
    public static boolean binderReady;
    public static IStellarService service;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final ArrayList<ListenerHolder> binderReceivedListeners = new ArrayList<>();
    public static final ArrayList<ListenerHolder> binderDeadListeners = new ArrayList<>();
    public static final ArrayList<ListenerHolder> permissionResultListeners = new ArrayList<>();

    public interface OnBinderReceivedListener {
        void onBinderReceived();
    }

    public interface OnBinderDeadListener {
        void onBinderDead();
    }

    public interface OnRequestPermissionResultListener {
        void onRequestPermissionResult(int requestCode, int grantResult);
    }

    private StellarClient() {
    }

    public static boolean isAvailable() {
        IBinder b = binder;
        return b != null && b.pingBinder();
    }

    public static boolean hasPermission() {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString("stellar");
            requireBinder().transact(112, data, reply, 0);
            reply.readException();
            return reply.readInt() == 0;
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public static ShellProcess newProcess(String[] cmd) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeStringArray(cmd);
            data.writeStringArray(null);
            data.writeString(null);
            requireBinder().transact(8, data, reply, 0);
            reply.readException();
            return (ShellProcess) new ParcelableCreator(2).createFromParcel(reply);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /** Called by {@link StellarProvider} when the manager app sends the server's binder. */
    public static void onBinderReceived(IBinder newBinder) {
        if (newBinder == null || newBinder == binder) {
            return;
        }
        binder = newBinder;
        StellarServiceProxy proxy = new StellarServiceProxy();
        proxy.remote = newBinder;
        service = proxy;
        try {
            newBinder.linkToDeath(() -> onBinderDead(newBinder), 0);
        } catch (RemoteException e) {
            onBinderDead(newBinder);
            return;
        }
        binderReady = true;
        for (ListenerHolder holder : snapshot(binderReceivedListeners)) {
            onMain(() -> ((OnBinderReceivedListener) holder.listener).onBinderReceived());
        }
    }

    /** Delivers the server's answer to a permission request. */
    public static void dispatchPermissionResult(int requestCode, int grantResult) {
        for (ListenerHolder holder : snapshot(permissionResultListeners)) {
            onMain(() -> ((OnRequestPermissionResultListener) holder.listener).onRequestPermissionResult(requestCode, grantResult));
        }
    }

    private static void onBinderDead(IBinder deadBinder) {
        if (binder != deadBinder) {
            return;
        }
        binder = null;
        service = null;
        binderReady = false;
        for (ListenerHolder holder : snapshot(binderDeadListeners)) {
            onMain(() -> ((OnBinderDeadListener) holder.listener).onBinderDead());
        }
    }

    private static IBinder requireBinder() {
        IBinder b = binder;
        if (b == null) {
            throw new IllegalStateException("Stellar binder not received");
        }
        return b;
    }

    private static ArrayList<ListenerHolder> snapshot(ArrayList<ListenerHolder> list) {
        synchronized (binderReceivedListeners) {
            return new ArrayList<>(list);
        }
    }

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }
}
