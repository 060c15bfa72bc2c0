/*
 * Handles two kinds of click, and the constructor chosen decides which. The three-argument
 * constructor sets kind 0, which toggles an accessibility service. It guards against repeat clicks
 * with the activity's pending flag, reads the switch's state and launches
 * accessibilityToggleCoroutine on a main-thread scope. The four-argument constructor sets kind 1,
 * which opens SettingsState.url with a VIEW intent, may finish the task, and shows a toast if
 * anything throws. The three Object fields are cast back per kind, so their types must match the
 * constructor that filled them.
 */
package app.accessibility;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.heytap.wearable.support.widget.HeySingleItemWithSwitch;
import com.dorderia.owplus.activity.AccessibilityActivity;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import app.ui.feedback.CustomToast;
import app.ui.feedback.HeyDialogBuilder;
import app.mine.MineFragment;
import app.model.ServiceItem;
import app.settings.SettingsState;
import util.ContextMerger;

public final class ServiceClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * For kind 0 these hold the activity, the switch and the service item; for kind 1 they hold
     * the fragment, the settings state and the activity.
     */
    public final Object host;
    public final Object item;
    public final Object extra;

    /**
     * The HeyDialogBuilder argument is accepted but not stored.
     */
    public ServiceClickListener(HeyDialogBuilder heyDialogBuilder, MineFragment mineFragment, SettingsState settingsState, AppCompatActivity baseActivity) {
        this.kind = 1;
        this.host = mineFragment;
        this.item = settingsState;
        this.extra = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        Object extra = this.extra;
        Object item = this.item;
        Object host = this.host;
        switch (this.kind) {
            case 0:
                AccessibilityActivity accessibilityActivity = (AccessibilityActivity) host;
                // pending is set to true here and is not cleared in this file; while it stays
                // true, further clicks do nothing.
                if (!accessibilityActivity.pending) {
                    accessibilityActivity.pending = true;
                    HeySingleItemWithSwitch heySingleItemWithSwitch = (HeySingleItemWithSwitch) item;
                    // The switch state is read before the launch, so the coroutine receives the
                    // value from the moment of the click.
                    boolean isChecked = heySingleItemWithSwitch.getHeySwitch().isChecked();
                    Job parentJob = JobKt.Job(null);
                    CoroutineDispatcher backgroundDispatcher = Dispatchers.getDefault();
                    MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
                    // A fresh Job with the main dispatcher gives each click its own scope. The
                    // coroutine runs on the main thread and is not a child of any lifecycle scope.
                    CoroutineContext executionContext = ContextMerger.merge(parentJob, mainDispatcher);
                    CoroutineScope scope = CoroutineScopeKt.CoroutineScope(executionContext);
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> AccessibilityToggleCoroutineKt.accessibilityToggleCoroutine(accessibilityActivity, heySingleItemWithSwitch, isChecked, (ServiceItem) extra, c));
                    break;
                }
                break;
            default:
                MineFragment mineFragment = (MineFragment) host;
                SettingsState settingsState = (SettingsState) item;
                AppCompatActivity baseActivity = (AppCompatActivity) extra;
                Object outcome;
                try {
                    mineFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(settingsState.url)));
                    // finishAffinity runs only after startActivity has returned normally.
                    if (settingsState.finishOnOpen) {
                        baseActivity.finishAffinity();
                    }
                    outcome = Unit.INSTANCE;
                } catch (Throwable th) {
                    // Any Throwable, for example ActivityNotFoundException when no app handles the
                    // URL, is wrapped as a failure instead of propagating.
                    outcome = new Result.Failure(th);
                }
                // Only a failure outcome shows the long toast (duration 1) saying the download
                // link cannot be opened.
                if ((outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null) != null) {
                    CustomToast.showText(baseActivity, "无法打开下载链接", 1);
                    break;
                }
                break;
        }
    }

    public ServiceClickListener(AccessibilityActivity accessibilityActivity, HeySingleItemWithSwitch heySingleItemWithSwitch, ServiceItem serviceItem) {
        this.kind = 0;
        this.host = accessibilityActivity;
        this.item = heySingleItemWithSwitch;
        this.extra = serviceItem;
    }
}
