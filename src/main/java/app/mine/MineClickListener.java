/*
 * Handles clicks on the two items of the "mine" screen, choosing the action by the int given at
 * construction. Kind 0 starts AboutActivity, and if starting it throws, a toast shows the
 * exception message. Any other kind starts an update check. It returns at once while the
 * fragment's updating flag is set. Otherwise it replaces any dialog and pending task held in the
 * fragment's updateDialog helper, shows a new non-cancelable loading dialog and posts a task 15000
 * ms later. It then launches CheckUpdateAction as a coroutine in the fragment view's lifecycle
 * scope.
 */
package app.mine;

import app.ui.feedback.AnimEndCallback;
import app.ui.feedback.LoadingDialog;
import app.binding.ActivityBinding;
import update.LoadingDialogHelper;
import app.wearable.ActionRunnable;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.dorderia.owplus.activity.AboutActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MineClickListener implements View.OnClickListener {
    public final int kind;
    public final MineFragment fragment;

    public MineClickListener(MineFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // MineFragment builds one listener with kind 0 for primaryItem and one with kind 1 for
        // minorItem, so only those two values reach this switch.
        switch (this.kind) {
            case 0:
                Fragment owner = this.fragment;
                try {
                    owner.startActivity(new Intent(owner.getContext(), AboutActivity.class));
                    return;
                } catch (Exception ex) {
                    // The duration 1 is Toast.LENGTH_LONG. A null exception message still shows,
                    // as the text "null".
                    Toast.makeText(owner.getContext(), "打开失败:" + ex.getMessage(), 1).show();
                    return;
                }
            default:
                MineFragment mineFragment = this.fragment;
                // Re-entry guard: while a check started here is still flagged, later clicks do
                // nothing.
                if (mineFragment.updating) {
                    return;
                }
                FragmentActivity host = mineFragment.getActivity();
                // A null activity passes the cast and ends the click before updating is set, so
                // the flag is never left set without a dialog.
                AppCompatActivity act = (AppCompatActivity) host;
                if (act == null) {
                    return;
                }
                // Set before any dialog work so that a second click arriving during this setup
                // already returns at the guard.
                mineFragment.updating = true;
                View decorView = act.getWindow().getDecorView();
                Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
                ActivityBinding dialogHelper = mineFragment.updateDialog;
                dialogHelper.getClass();
                // The task and dialog left by an earlier check are removed or dismissed first, so
                // the helper only ever tracks the dialog and task created below.
                ActionRunnable pending = (ActionRunnable) dialogHelper.timeoutTask;
                Handler handler = dialogHelper.handler;
                if (pending != null) {
                    handler.removeCallbacks(pending);
                }
                dialogHelper.timeoutTask = null;
                LoadingDialog loadingDialog = (LoadingDialog) dialogHelper.dialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                dialogHelper.dialog = null;
                // The dialog takes its context from the activity's decor view and gets a handler
                // on the main looper. Being non-cancelable, neither back nor an outside touch can
                // close it.
                LoadingDialog loadingDialog2 = new LoadingDialog(decorView.getContext(), 0);
                loadingDialog2.handler = new Handler(Looper.getMainLooper());
                loadingDialog2.animationCallback = new AnimEndCallback(loadingDialog2);
                loadingDialog2.setCancelable(false);
                loadingDialog2.setCanceledOnTouchOutside(false);
                loadingDialog2.text = "检查更新中...";
                loadingDialog2.show();
                dialogHelper.dialog = loadingDialog2;
                // The task is stored in timeoutTask before it is posted, so the next click's
                // cleanup can cancel it with removeCallbacks.
                ActionRunnable actionRunnable = new ActionRunnable(7, dialogHelper);
                dialogHelper.timeoutTask = actionRunnable;
                // The delay of 15000 ms is 15 seconds after the dialog is shown.
                handler.postDelayed(actionRunnable, 15000);
                // Empty holder passed into LoadingDialogHelper so that helper and the coroutine
                // can share one mutable reference.
                Ref.ObjectRef loadingDialogHelper = new Ref.ObjectRef();
                LoadingDialogHelper updateCheckHelper = new LoadingDialogHelper(loadingDialogHelper, mineFragment, act, 1);
                LifecycleOwner viewOwner = mineFragment.getViewLifecycleOwner();
                if (viewOwner == null) {
                    throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
                }
                // Launching in the view lifecycle owner's scope cancels the check when the
                // fragment's view is destroyed. The lambda ignores its scope argument and only
                // forwards the continuation.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new CheckUpdateAction(updateCheckHelper, act, mineFragment).invoke(c));
                return;
        }
    }
}
