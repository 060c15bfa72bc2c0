/*
 * Shared connection manager for a remote wearable service reached by binding an Android service.
 * connect() starts the bind under a lock and waits up to five seconds on a condition that
 * WearableServiceConnection signals when the binder arrives or is lost. If no service results, it
 * schedules a backed-off reconnect message. A dedicated HandlerThread turns that message (what 0)
 * into work on an executor. Positive message ids are looked up in pendingRequests and completed
 * with a timeout status.
 */
package app.wearable;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import app.aidl.IWearableService;
import app.aidl.WearableServiceProxy;
import app.backoff.BackoffPolicy;
import app.concurrent.TaskExecutors;
import app.misc.MultiHolder;
import app.rpc.SendCall;
import app.util.ComparatorUtil;

import com.heytap.wearable.oms.common.Status;
import com.heytap.wearable.oms.internal.NodeParcelable;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class WearableApiManager implements Handler.Callback {

    /**
     * Volatile so that ApiClient's unlocked first check sees a fully built manager.
     */
    public static volatile WearableApiManager instance;
    public final Context context;
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * Set only while a connect() call is between starting a bind and finishing its wait; guarded
     * by lock. WearableServiceConnection reads it to choose between signalling waiters and
     * scheduling a reconnect.
     */
    public boolean connecting;
    public IWearableService service;
    public final Condition connected = lock.newCondition();
    /**
     * Keyed by the Integer message what; handleMessage removes an entry when that message fires.
     */
    public final ConcurrentHashMap pendingRequests = new ConcurrentHashMap();
    public final Handler handler;
    public final BackoffPolicy backoff;
    public final WearableListenerStub callback;

    public WearableApiManager(Context context) {
        this.callback = new WearableListenerStub(this);
        this.context = context;
        context.getApplicationContext();
        // A separate HandlerThread lets delayed reconnect and timeout messages run in
        // handleMessage off the caller's thread.
        HandlerThread thread = new HandlerThread("WearableApiManager");
        thread.start();
        this.handler = new Handler(thread.getLooper(), this);
        this.backoff = new BackoffPolicy();
        Locale locale = Locale.US;
        Log.i("Oms-SDK.WearableApiManager", "init(), branch = wrom_master_apk, commit = c14ed03");
    }

    /**
     * On a watch the intent targets the service package, otherwise the phone app package. A
     * disabled package gives SERVICE_DISABLED and an absent one gives SERVICE_MISSING. connect()
     * reads the Status from holder.status and, on success, the Intent from userImportModule.
     */
    public static MultiHolder resolveServiceIntent(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Status status;
        if (packageManager.hasSystemFeature("android.hardware.type.watch")) {
            try {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                        "com.heytap.wearable.oms.service", 0);
                if (applicationInfo.enabled) {
                    Intent intent = new Intent("com.heytap.wearable.oms.SERVICE");
                    intent.setPackage("com.heytap.wearable.oms.service");
                    return new MultiHolder(intent);
                }
                status = Status.SERVICE_DISABLED;
            } catch (PackageManager.NameNotFoundException e) {
                ComparatorUtil.logError("Open Wear Service missing when getting application info.");
                status = Status.SERVICE_MISSING;
            }
        } else {
            try {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                        "com.heytap.health", 0);
                if (applicationInfo.enabled) {
                    Intent intent = new Intent("com.heytap.wearable.oms.SERVICE");
                    intent.setPackage("com.heytap.health");
                    return new MultiHolder(intent);
                }
                status = Status.SERVICE_DISABLED;
            } catch (PackageManager.NameNotFoundException e) {
                ComparatorUtil.logError("Open Phone Service missing when getting application info.");
                status = Status.SERVICE_MISSING;
            }
        }
        return new MultiHolder(status);
    }

    /**
     * A successful connection with no node supplied fetches this app's node from the service; an
     * exception becomes a node with Status code 6 and the exception text. A failed connection
     * dispatches extra unchanged, which handleConnection passes as null.
     */
    public static void deliverResult(WearableApiManager manager, boolean success, NodeParcelable extra) {
        NodeParcelable result = extra;
        if (success && result == null) {
            try {
                result = ((WearableServiceProxy) manager.service).getNode(
                        manager.context.getPackageName());
            } catch (Exception e) {
                result = new NodeParcelable(new Status(6, e.getMessage()));
            }
        }
        NodeChangeHelper.INSTANCE.dispatch(result, true);
    }

    /**
     * The await below releases lock, so later callers can enter, see connecting set, skip binding
     * and wait on the same condition.
     */
    public Status connect() {
        Status status;
        Context context = this.context;
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            if (this.service != null) {
                status = Status.SUCCESS;
            } else {
                status = Status.SUCCESS;
                if (!this.connecting) {
                    ComparatorUtil.log("WearableApiManager", "connect()");
                    this.connecting = true;
                    MultiHolder holder = resolveServiceIntent(context);
                    if (((Status) holder.status).isSuccess()) {
                        WearableServiceConnection connection = new WearableServiceConnection(this);
                        try {
                            // Flag 1 is Context.BIND_AUTO_CREATE.
                            if (!context.bindService((Intent) holder.userImportModule, connection, 1)) {
                                status = Status.INTERNAL_ERROR;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            status = Status.INTERNAL_ERROR;
                        }
                    } else {
                        // A missing or disabled service is reported; the retry below picks it up
                        // once it is installed or enabled.
                        status = (Status) holder.status;
                    }
                }
                try {
                    // An earlier error status is kept and nothing is waited for; a timeout or
                    // interrupt replaces only a success.
                    if (status.isSuccess() && !this.connected.await(5L, TimeUnit.SECONDS)) {
                        status = Status.OMS_TIMEOUT;
                    }
                } catch (InterruptedException e) {
                    if (status.isSuccess()) {
                        status = Status.OMS_INTERRUPTED;
                    }
                }
                // The service is still unbound, for example after the five-second timeout:
                // OMS_TIMEOUT is kept and a success becomes OMS_DISCONNECTED. The first waiter
                // back, seeing connecting still set, schedules the reconnect; clearing the flag
                // stops later waiters from scheduling again.
                if (this.service == null) {
                    if (status.isSuccess()) {
                        status = Status.OMS_DISCONNECTED;
                    }
                    if (this.connecting) {
                        scheduleReconnect();
                    }
                }
                this.connecting = false;
            }
            return status;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Does nothing while a reconnect message is pending, so repeated failures never stack
     * messages. For example, attempts 2 gives a 4000 ms base; random 0.3 gives jitter 600, and
     * floor(3.0) is odd, so the delay is 4600. Attempts 4 with random 0.2 gives 14400, which is
     * capped to 10000. One random value sets both the size and the sign of the jitter.
     */
    public void scheduleReconnect() {
        Handler handler = this.handler;
        if (!handler.hasMessages(0)) {
            BackoffPolicy backoff = this.backoff;
            // Exponential backoff with up to 50% random jitter, capped at 10 seconds
            BigInteger bigInteger = BigInteger.valueOf(1000L);
            // BigInteger keeps the base exact however large attempts grows; the min below brings
            // the value back into long range.
            BigInteger pow = BigInteger.valueOf(2).pow(backoff.attempts++);
            BigInteger multiply = bigInteger.multiply(pow);
            double random = Math.random();
            BigInteger jitter = BigDecimal.valueOf(random).multiply(BigDecimal.valueOf(0.5))
                    .multiply(new BigDecimal(multiply)).toBigInteger();
            double floor = Math.floor(random * 10.0d);
            BigInteger delay;
            if (((int) floor & 1) == 0) {
                delay = multiply.subtract(jitter);
            } else {
                delay = multiply.add(jitter);
            }
            long delayMillis = delay.min(BigInteger.valueOf(10000L)).longValue();
            Object[] objArr = new Object[1];
            objArr[0] = Long.valueOf(delayMillis);
            ComparatorUtil.log("WearableApiManager", "reConnect(), delay = %d", objArr);
            handler.sendMessageDelayed(handler.obtainMessage(0), delayMillis);
        }
    }

    /**
     * A positive what completes the matching pending call with OMS_TIMEOUT, then re-registers the
     * listener stub if a service is cached. What 0 is the reconnect posted by scheduleReconnect,
     * run on TaskExecutors.executor rather than this handler thread. Only what 0 returns true.
     */
    public boolean handleMessage(Message message) {
        int what = message.what;
        if (what > 0) {
            SendCall call = (SendCall) this.pendingRequests.remove(Integer.valueOf(what));
            if (call != null) {
                Status status = Status.OMS_TIMEOUT;
                if (status.isSuccess()) {
                    Status callStatus = call.status;
                    call.callback.onSuccess(callStatus);
                } else {
                    call.callback.onFailure(status);
                }
            }
            IWearableService cachedStub = this.service;
            if (cachedStub != null) {
                try {
                    String packageName = this.context.getPackageName();
                    WearableListenerStub listener = this.callback;
                    ((WearableServiceProxy) cachedStub).register(packageName, listener);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            return false;
        } else if (what != 0) {
            return false;
        } else {
            ComparatorUtil.log("WearableApiManager", "start reconnect");
            ActionRunnable runnable = new ActionRunnable(0, this);
            TaskExecutors.executor.execute(runnable);
            return true;
        }
    }
}
