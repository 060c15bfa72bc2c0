/*
 * Runs one of several tasks chosen by the integer kind on two carried objects, first and second,
 * each cast per case. The tasks are sending a try-open-URL request to the wearable service, taking
 * a delayed screenshot through a Stellar shell, showing toasts, running a task for a
 * SerialExecutor, applying a typeface, and storing or clearing a node on a WearableHelper. The
 * send case shares pendingRequests and handler on WearableApiManager with WearableListenerStub,
 * which removes the entry and its timeout message when the acknowledgement arrives. The screenshot
 * case posts its outcomes back to the UI thread, including kind 2 of this same class on failure.
 */
package app.wearable;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import base.SerialExecutor;

import com.heytap.wearable.oms.common.Status;
import com.heytap.wearable.oms.internal.NodeParcelable;
import com.dorderia.owplus.activity.branch.SetScreenCapActivity;

import app.taskqueue.EmojiInitTask;

import actions.WearableAction;

import wearable.WearableHelper;

import app.misc.MultiHolder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import app.registry.Registration;

import kotlin.random.Random;

import app.rpc.SendCall;

import screencap.ScreenCapResultRunnable;
import app.settings.ScreenCapRunnable;

import app.aidl.IWearableService;
import app.aidl.WearableServiceProxy;

import app.mine.SettingsFragment;

import app.shell2.ExecResult;
import app.shell2.ServiceState;
import app.shell2.StellarShell;

import kotlin.text.StringsKt;

import app.util.ComparatorUtil;

import views.TypefaceTarget;

import app.ui.feedback.CustomToast;

/**
 * The constructor argument order is first, kind, second.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object second;
    public final Object first;

    public TaskRunnable(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                WearableApiManager wearableApiManager = (WearableApiManager) this.first;
                // connect() returns a Status. On failure the call's callback gets that status and
                // no request is sent.
                Status status = wearableApiManager.connect();
                SendCall call = (SendCall) this.second;
                if (status.isSuccess()) {
                    Context context = wearableApiManager.context;
                    IWearableService service = wearableApiManager.service;
                    MultiHolder multiHolder = call.data;
                    try {
                        int requestId = call.getRequestId();
                        multiHolder.getClass();
                        ComparatorUtil.log("TryOpenUrlRequest", "doExecute()");
                        String packageName = context.getPackageName();
                        String url = (String) multiHolder.status;
                        // tryOpenUrl receives the request id, this app's package name and the
                        // holder's userImportModule and status fields, with status used as the
                        // URL. Its result is kept on the call.
                        call.result = ((WearableServiceProxy) service).tryOpenUrl(requestId, packageName, (String) multiHolder.userImportModule, url);
                    } catch (Exception e) {
                        // An exception is turned into a Status built from its message and stored
                        // as the call's result, so the checks below judge it like any other
                        // result.
                        Status failure = new Status(8, e.getMessage());
                        multiHolder.getClass();
                        ComparatorUtil.log("TryOpenUrlRequest", "createFailedResult(), status = %s", failure.getStatusMessage());
                        call.result = failure;
                    }
                    // A failed result is reported through onFailure right away. A successful one
                    // is instead parked in pendingRequests under its request id.
                    if (!call.result.getStatus().isSuccess()) {
                        Status resultStatus = call.result.getStatus();
                        call.callback.onFailure(resultStatus);
                    }
                    if (call.result.getStatus().isSuccess()) {
                        wearableApiManager.pendingRequests.put(call.getRequestId(), call);
                        Handler handler = wearableApiManager.handler;
                        // A message whose what is the request id is queued for 15000 ms.
                        // WearableListenerStub removes it with removeMessages when the ack for
                        // that id arrives, so the message reaches the handler only if no ack came
                        // within 15 seconds.
                        handler.sendMessageDelayed(handler.obtainMessage(call.getRequestId()), 15000L);
                    }
                } else {
                    call.callback.onFailure(status);
                }
                return;
            case 1:
                Integer delaySeconds = (Integer) this.first;
                SetScreenCapActivity setScreenCapActivity = (SetScreenCapActivity) this.second;
                try {
                    // first is a delay in seconds, so 3 sleeps 3000 ms. The sleep blocks the
                    // calling thread for that whole time.
                    Thread.sleep(delaySeconds.intValue() * 1000L);
                    // Only a READY service continues. Any other state posts ScreenCapRunnable kind
                    // 0 to the UI thread.
                    if (StellarShell.connectService(setScreenCapActivity, true).equals(ServiceState.READY)) {
                        File file = new File(Environment.getExternalStorageDirectory(), "Pictures/OWPlus");
                        // mkdir -p creates Pictures/OWPlus under external storage and also
                        // succeeds when the directory already exists.
                        ExecResult execCommand = StellarShell.execCommand(new String[]{"mkdir", "-p", file.getAbsolutePath()});
                        if (execCommand.success) {
                            // The suffix is the last five characters of a random int. For example,
                            // -987654 gives "87654", while 42 gives just "42", so the suffix can
                            // be shorter than five digits or start with a minus sign.
                            String str = "screencap_" + new SimpleDateFormat("yy-MM-dd", Locale.getDefault()).format(new Date()) + "-" + StringsKt.takeLast(String.valueOf(Random.Default.nextInt()), 5) + ".png";
                            setScreenCapActivity.runOnUiThread(new ScreenCapResultRunnable(StellarShell.execCommand(new String[]{"screencap", "-p", new File(file, str).getAbsolutePath()}), setScreenCapActivity, str, 0));
                            return;
                        }
                        // When mkdir fails, kind 2 of this class shows the error on the UI thread.
                        setScreenCapActivity.runOnUiThread(new TaskRunnable(setScreenCapActivity, 2, execCommand));
                    } else {
                        setScreenCapActivity.runOnUiThread(new ScreenCapRunnable(setScreenCapActivity, 0));
                    }
                    return;
                } catch (InterruptedException e) {
                    // InterruptedException is rethrown unchecked through sneakyThrow, and the
                    // finally block below still runs.
                    throw sneakyThrow(e);
                } finally {
                    // Runs on every exit path, including the early returns, so ScreenCapRunnable
                    // kind 1 is posted after whichever result was posted.
                    setScreenCapActivity.runOnUiThread(new ScreenCapRunnable(setScreenCapActivity, 1));
                }
            case 2:
                String error = ((ExecResult) this.second).error;
                // Blank error text becomes "未知错误" (unknown error) and is shown after "创建目录失败"
                // (failed to create directory).
                if (StringsKt.isBlank(error)) {
                    error = "未知错误";
                }
                CustomToast.showText((SetScreenCapActivity) this.first, "创建目录失败: " + error, 0);
                return;
            case 3:
                SettingsFragment settingsFragment = (SettingsFragment) this.first;
                String message = (String) this.second;
                // The toast is shown only when the fragment is added; otherwise the message is
                // dropped.
                if (settingsFragment.isAdded()) {
                    CustomToast.showText(settingsFragment.requireContext(), message, 0);
                    return;
                }
                return;
            case 4:
                Runnable runnable = (Runnable) this.second;
                SerialExecutor serialExecutor = (SerialExecutor) this.first;
                serialExecutor.getClass();
                try {
                    // scheduleNext sits in finally, so the executor moves on to its next task even
                    // if this one throws.
                    runnable.run();
                    return;
                } finally {
                    serialExecutor.scheduleNext();
                }
            case 5:
                TypefaceTarget typefaceTarget = (TypefaceTarget) this.first;
                Typeface typeface = (Typeface) this.second;
                typefaceTarget.applyTypeface(typeface);
                return;
            default:
                // Any kind above 5 handles a node status. A successful status stores the node on
                // the WearableHelper and a failed one clears it, and in both cases the helper's
                // callback logs unless its kind is 6.
                NodeParcelable nodeParcelable = (NodeParcelable) this.second;
                Registration nodeTask = (Registration) this.first;
                ListenerKey nodeClient = nodeTask.key;
                boolean success = nodeParcelable.getStatus().isSuccess();
                EmojiInitTask connectionCallback = nodeClient.listener;
                if (success) {
                    connectionCallback.getClass();
                    Intrinsics.checkNotNullParameter(nodeParcelable, "node");
                    WearableHelper connectedHelper = (WearableHelper) connectionCallback.helper;
                    connectedHelper.node = nodeParcelable;
                    WearableAction connectedListener = connectedHelper.callback;
                    if (connectedListener != null) {
                        String id = nodeParcelable.getId();
                        Intrinsics.checkNotNullExpressionValue(id, "getId(...)");
                        // Callback kind 6 skips the log, and every other kind logs the connected
                        // node's id.
                        switch (connectedListener.kind) {
                            case 6:
                                break;
                            default:
                                Log.d("Browser", "设备已连接: " + id);
                                break;
                        }
                    }
                    return;
                }
                connectionCallback.getClass();
                Intrinsics.checkNotNullParameter(nodeParcelable, "node");
                WearableHelper disconnectedHelper = (WearableHelper) connectionCallback.helper;
                disconnectedHelper.node = null;
                WearableAction disconnectedListener = disconnectedHelper.callback;
                if (disconnectedListener != null) {
                    switch (disconnectedListener.kind) {
                        case 6:
                            break;
                        default:
                            Log.d("Browser", "设备已断开");
                            break;
                    }
                    return;
                }
                return;
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
