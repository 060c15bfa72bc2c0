/*
 * Handles two kinds of click in one class; which one depends on the constructor that built it.
 * Mode 1 shows a dialog. Its positive button is a new mode-0 listener on the same fragment,
 * context and intent, and its negative button runs MenuClickListener with index 1. Mode 0 either
 * starts the stored intent on this device when no wearable node is known, or sends a request to
 * the connected node through the host MainActivity's helper and then shows a toast. The request's
 * pending result gets its callback either at once through its handler or later, once it is ready.
 */
package app.mine;

import app.ui.feedback.CustomToast;
import app.ui.feedback.DialogParams;
import app.ui.feedback.HeyDialogBuilder;
import app.wearable.ApiClient;
import app.wearable.NodeClient;
import app.wearable.TaskRunnable;
import app.wearable.WearableApiManager;

import wearable.WearableHelper;

import node.Node;
import app.api.NodeApiHolder;

import app.rpc.SendCall;

import callback.ResultCallback;

import result.PendingResult;
import result.ResultHolder;

import api.ApiResult;

import app.concurrent.TaskExecutors;

import app.util.ComparatorUtil;

import app.misc.MultiHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dorderia.owplus.MainActivity;

import java.util.Locale;

public final class ActivateClickListener implements View.OnClickListener {
    /**
     * Fixed by the constructor. The (Context, SettingsFragment, Intent) form sets 1 and the
     * (SettingsFragment, Context, Intent) form sets 0. onClick treats any value other than 0 as
     * the dialog case.
     */
    public final int mode;
    public final SettingsFragment fragment;
    public final Context context;
    public final Intent intent;

    /**
     * Only the argument order picks the mode, so swapping the first two arguments switches the
     * click to the other behaviour.
     */
    public ActivateClickListener(Context context, SettingsFragment settingsFragment, Intent intent) {
        this.mode = 1;
        this.context = context;
        this.fragment = settingsFragment;
        this.intent = intent;
    }

    public ActivateClickListener(SettingsFragment settingsFragment, Context context, Intent intent) {
        this.mode = 0;
        this.fragment = settingsFragment;
        this.context = context;
        this.intent = intent;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                SettingsFragment settingsFragment = this.fragment;
                WearableHelper wearableHelper = settingsFragment.wearableHelper;
                // With no helper or no known node there is no remote target, so the stored intent
                // is started locally and the toast is skipped.
                if (wearableHelper == null || wearableHelper.node == null) {
                    settingsFragment.startIntentSafely(this.intent);
                } else {
                    FragmentActivity host = this.fragment.getActivity();
                    MainActivity mainActivity = null;

                    FragmentActivity hostActivity = host;
                    // Any other host type, or a detached fragment whose activity is null, leaves
                    // mainActivity null and skips the remote request, but the toast is still
                    // shown.
                    if (hostActivity instanceof MainActivity) {
                        mainActivity = (MainActivity) hostActivity;
                    }
                    if (mainActivity != null) {
                        WearableHelper wearableHelper2 = mainActivity.wearableHelper;
                        // The host's helper is checked separately from the fragment's. If it is
                        // unset, the uninitialized-property exception is thrown instead of falling
                        // through.
                        if (wearableHelper2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("wearableHelper");
                            throw null;
                        }
                        Node node = wearableHelper2.node;
                        if (node != null) {
                            String url = "https://share.example/notice".toLowerCase(Locale.US);
                            Intrinsics.checkNotNullExpressionValue(url, "toLowerCase(...)");
                            if (StringsKt.startsWith(url, "http://", false) || StringsKt.startsWith(url, "https://", false)) {
                                // The lazy value is created on first access. The non-null check
                                // fails loudly if it produced null.
                                Object value = wearableHelper2.lazyApi.getValue();
                                Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
                                NodeApiHolder nodeApi = (NodeApiHolder) value;
                                String nodeId = node.getId();
                                // Ask the connected node to open the page
                                ApiClient apiClient = (NodeClient) nodeApi;
                                ComparatorUtil.log(apiClient.name, "tryOpenUrl(), nodeId = %s, url = %s",
                                        new Object[] {nodeId, "https://share.example/notice"});
                                // A node without an id is rejected here, before any request object
                                // is built.
                                ComparatorUtil.checkArgument(nodeId != null);
                                String lowerUrl = "https://share.example/notice".toLowerCase(Locale.US);
                                ComparatorUtil.checkArgument(lowerUrl.startsWith("http://") || lowerUrl.startsWith("https://"));
                                // The request carries the node id, the constant 2 and the
                                // lowercased address.
                                MultiHolder request = new MultiHolder(nodeId, 2, lowerUrl);
                                SendCall sendCall = new SendCall(apiClient.looper, request);
                                WearableApiManager manager = apiClient.manager;
                                // The call runs on the shared executor, so the pending result may
                                // or may not be ready when the callback is attached below.
                                TaskExecutors.executor.execute(new TaskRunnable(manager, 0, sendCall));
                                PendingResult pendingResult = sendCall.pendingResult;
                                ResultCallback callback = new ResultCallback();
                                ComparatorUtil.log(pendingResult.tag, "setResultCallback()");
                                // Holding the result's lock makes the ready check and the callback
                                // assignment one step for any code that also synchronizes on it.
                                synchronized (pendingResult) {
                                    // A result can be consumed only once. Attaching a callback
                                    // after that fails this state check.
                                    ComparatorUtil.checkState(!pendingResult.consumed, "Result has already been consumed.");
                                    // A result that is already ready is posted as message 1,
                                    // paired with the callback, to the result's handler rather
                                    // than handled on this thread. Otherwise the callback is
                                    // stored for later delivery.
                                    if (pendingResult.isReady()) {
                                        ApiResult result = pendingResult.getResult();
                                        ComparatorUtil.log(pendingResult.tag,
                                                "handResultCallback(), result = "
                                                + result.getStatus().getStatusMessage());
                                        Handler handler = pendingResult.handler;
                                        handler.sendMessage(handler.obtainMessage(1, new ResultHolder(result, callback)));
                                    } else {
                                        pendingResult.callback = callback;
                                    }
                                }
                            }
                        }
                    }
                    // Shown after any remote attempt, whether or not a request was actually sent.
                    CustomToast.showText(this.context, "请查看手机通知栏", 0);
                }
                return;
            default:
                // The dialog's negative button runs MenuClickListener index 1, which starts a
                // thread with ActionRunnable on the fragment. Its positive button is a fresh
                // mode-0 listener, so tapping it takes the send-or-open path.
                HeyDialogBuilder heyDialogBuilder = new HeyDialogBuilder(this.context);
                DialogParams params = heyDialogBuilder.params;
                params.contentLayout = 2131492901;
                params.styleType = 3;
                MenuClickListener menuClickListener = new MenuClickListener(this.fragment, 1);
                params.message = "自动激活(Stellar)";
                params.negativeListener = menuClickListener;
                ActivateClickListener activateClickListener = new ActivateClickListener(this.fragment, this.context, this.intent);
                params.title = "手动激活";
                params.positiveListener = activateClickListener;
                heyDialogBuilder.create().show();
                return;
        }
    }
}
