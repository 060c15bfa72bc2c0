/*
 * Runs one of several small deferred actions, chosen by the integer kind, on a single target
 * object that each case casts to its own type. The actions include connecting the wearable API
 * manager, centering one-line text, attaching activity bindings, dismissing a loading dialog,
 * granting a secure-settings permission through a Stellar shell process, loading emoji font
 * metadata for a waiting callback, dispatching process-wide pause and stop events, and recreating
 * an activity. Kind and target are fixed at construction and never change. A kind paired with a
 * target of the wrong type fails with ClassCastException when run.
 */
package app.wearable;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import androidx.appcompat.app.AppCompatActivity;
import base.ActivityAction;
import base.DeferredAction;

import buffers.BufferUtils;

import callbacks.MultiCallback;

import com.dorderia.owplus.activity.AboutActivity;
import com.dorderia.owplus.activity.AccessibilityActivity;
import com.dorderia.owplus.activity.branch.WxkidsActivity;

import compat.FontInfo;
import compat.PostedAction;

import emoji.EmojiMetadata;
import emoji.FontMetadataLoader;

import actions.WearableAction;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;

import kotlin.jvm.internal.Intrinsics;

import recreate.LifecycleCallbacks;
import recreate.RecreateHelper;

import stellar.ShellProcess;
import stellar.StellarClient;

import app.mine.SettingsFragment;

import home.LifecycleListener;

import trace.TraceHelper;

import typeface.TypefaceFactory;

import app.binding.ActivityBinding;

import app.util.ComparatorUtil;

import views.TypefaceTarget;

import app.ui.feedback.LoadingDialog;

/**
 * Each case casts target to the type it needs. Kinds 0 to 14 have their own cases, and any other
 * kind goes to the default case.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The SDK level is read once before the switch, and only the recreate case (14) uses it.
        int sdkInt = Build.VERSION.SDK_INT;
        switch (this.kind) {
            case 0:
                ((WearableApiManager) this.target).connect();
                return;
            case 1:
                ((FileUtils) this.target).delegate.execute();
                return;
            case 2:
                ((LifecycleListener) this.target).onBinderReceived();
                return;
            case 3:
                TextView textView = (TextView) this.target;
                // Gravity 17 is Gravity.CENTER, so text that fits on one line is centered.
                // Multi-line text keeps its current gravity.
                if (textView.getLineCount() == 1) {
                    textView.setGravity(17);
                    return;
                }
                return;
            case 4:
                AboutActivity aboutActivity = (AboutActivity) this.target;
                // Throws NullPointerException before attaching if activityBinding is null.
                aboutActivity.activityBinding.getClass();
                ActivityBinding.attach(aboutActivity);
                return;
            // Only clears the activity's pending flag and touches nothing else.
            case 5:
                ((AccessibilityActivity) this.target).pending = false;
                return;
            case 6:
                WxkidsActivity wxkidsActivity = (WxkidsActivity) this.target;
                // A null common raises Kotlin's uninitialized-property exception naming "common",
                // so attach is never reached and the throw null after it never runs.
                if (wxkidsActivity.common == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("common");
                    throw null;
                }
                ActivityBinding.attach(wxkidsActivity);
                return;
            case 7:
                ActivityBinding activityBinding = (ActivityBinding) this.target;
                LoadingDialog loadingDialog = (LoadingDialog) activityBinding.dialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // Both references are cleared even when no dialog was showing, so the binding
                // keeps no stale dialog or timeout task once this has run.
                activityBinding.dialog = null;
                activityBinding.timeoutTask = null;
                return;
            case 8:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                try {
                    // The preconditions are checked in order before any process starts: first that
                    // the service is running ("Stellar 服务未启动", service not started), then that the
                    // permission is held ("无 Stellar 权限", no Stellar permission).
                    if (!StellarClient.isAvailable()) {
                        settingsFragment.showMessage("Stellar 服务未启动");
                        return;
                    }
                    if (!StellarClient.hasPermission()) {
                        settingsFragment.showMessage("无 Stellar 权限");
                        return;
                    }
                    // Runs pm grant for this app's own package to obtain WRITE_SECURE_SETTINGS.
                    // waitFor returns the exit code: 0 shows "激活成功" (activation succeeded) and any
                    // other code shows "激活失败" (activation failed).
                    ShellProcess process = StellarClient.newProcess(new String[]{"pm", "grant", settingsFragment.requireContext().getPackageName(), "android.permission.WRITE_SECURE_SETTINGS"});
                    int waitFor = process.waitFor();
                    process.destroy();
                    settingsFragment.showMessage(waitFor == 0 ? "激活成功" : "激活失败");
                    return;
                } catch (Exception e) {
                    settingsFragment.showMessage("激活失败");
                    return;
                }
            case 9:
                ((AppCompatActivity) this.target).invalidateOptionsMenu();
                return;
            case 10:
                DeferredAction.run((DeferredAction) this.target);
                return;
            case 11:
                ((ActivityAction) this.target).run();
                return;
            case 12:
                FontMetadataLoader loader = (FontMetadataLoader) this.target;
                // If the loader's callback is already null, the case returns at once, without
                // loading and without calling cleanUp.
                synchronized (loader.lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }
                try {
                    // Only resultCode 0 continues. Any other code becomes a RuntimeException
                    // carrying the code and reaches onFailed through the outer catch.
                    FontInfo font = loader.retrieveFontInfo();
                    int resultCode = font.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.lock) {
                        }
                    }
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    EmojiMetadata metadata;
                    try {
                        int marker = TraceHelper.marker;
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        WearableAction fontHelper = loader.fontProviderHelper;
                        Context context = loader.context;
                        fontHelper.getClass();
                        FontInfo[] fonts = {font};
                        MultiCallback factory = TypefaceFactory.impl;
                        ComparatorUtil.beginSection("TypefaceCompat.createFromFontInfo");
                        Typeface typeface;
                        try {
                            typeface = TypefaceFactory.impl.createFromFontInfo(context, fonts, 0);
                        } finally {
                            Trace.endSection();
                        }
                        // The font file at font.uri is memory-mapped. A null buffer and a null
                        // typeface both end as the "Unable to open file." failure.
                        MappedByteBuffer buffer = BufferUtils.mapFile(loader.context, font.uri);
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            // The metadata pairs the built typeface with the metadata read from
                            // the mapped buffer.
                            metadata = new EmojiMetadata(typeface, BufferUtils.readMetadata(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        int endMarker = TraceHelper.marker;
                        // This closes the buildTypeface trace section whether building succeeded
                        // or threw.
                        Trace.endSection();
                    }
                    // The callback is read again under the lock instead of reusing the first
                    // check, so a callback cleared while loading ran unlocked is not called.
                    // cleanUp still runs either way.
                    synchronized (loader.lock) {
                        MultiCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onLoaded(metadata);
                        }
                    }
                    loader.cleanUp();
                    return;
                } catch (Throwable th) {
                    synchronized (loader.lock) {
                        MultiCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onFailed(th);
                        }
                    }
                    loader.cleanUp();
                    return;
                }
            case 13:
                ProcessLifecycleOwner owner = (ProcessLifecycleOwner) this.target;
                // Fails at once if the owner target is null.
                Intrinsics.checkNotNullParameter(owner, "this$0");
                int resumedCount = owner.resumedCount;
                LifecycleRegistry registry = owner.registry;
                // ON_PAUSE is sent only when resumedCount is 0.
                if (resumedCount == 0) {
                    owner.pauseSent = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                // ON_STOP needs startedCount at 0 and pauseSent set, so a stop is only dispatched once a pause
                // has been recorded.
                if (owner.startedCount == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    owner.stopSent = true;
                    return;
                }
                return;
            case 14:
                Activity activity = (Activity) this.target;
                // Does nothing for an activity that is already finishing.
                if (activity.isFinishing()) {
                    return;
                }
                // On API 28 and newer the framework recreate() is used directly.
                if (sdkInt >= 28) {
                    Class activityClass = RecreateHelper.activityClass;
                    activity.recreate();
                    return;
                }
                Class activityClass = RecreateHelper.activityClass;
                // For example, SDK 27 gives useRelaunch 1 and needs invokeMethod; if that is null,
                // the check below fails and only the plain recreate() at the end runs. SDK 25
                // gives 0 and still enters the reflective path, but there it calls
                // activity.recreate().
                int useRelaunch = (sdkInt == 26 || sdkInt == 27) ? 1 : 0;
                Method method = RecreateHelper.invokeMethod;
                if (useRelaunch == 0 || method != null) {
                    boolean hasClient = RecreateHelper.clientField != null;
                    boolean hasClientOwner = RecreateHelper.clientOwnerField != null;
                    // The reflective path needs clientField or clientOwnerField to be resolved; if
                    // neither is, the code drops to the plain recreate().
                    if (hasClient || hasClientOwner) {
                        // Relaunch through the activity thread; any failure falls back to a plain recreate().
                        try {
                            // A null value from tokensField or recordsField also falls through to
                            // the plain recreate() at the end.
                            Object token = RecreateHelper.tokensField.get(activity);
                            if (token != null) {
                                Object activityThread = RecreateHelper.recordsField.get(activity);
                                if (activityThread != null) {
                                    Application application = activity.getApplication();
                                    // The callbacks object is registered on the application before
                                    // the relaunch. A PostedAction of kind 6 carrying the token is
                                    // queued on RecreateHelper.handler, so it runs only after this
                                    // call returns.
                                    LifecycleCallbacks lifecycleCallbacks = new LifecycleCallbacks(activity);
                                    application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                                    Handler handler = RecreateHelper.handler;
                                    handler.post(new PostedAction(lifecycleCallbacks, 6, token));
                                    try {
                                        if (useRelaunch != 0) {
                                            // The reflective relaunch is invoked on the object
                                            // read from recordsField, with the token and fixed
                                            // null, 0 and false arguments.
                                            method.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                        } else {
                                            activity.recreate();
                                        }
                                    } catch (Throwable th) {
                                        // The kind 7 action with the application and callbacks is
                                        // posted on failure as well. The throwable is then
                                        // rethrown into the outer catch, which falls back to the
                                        // plain recreate().
                                        handler.post(new PostedAction(application, 7, lifecycleCallbacks));
                                        throw th;
                                    }
                                    // On success the same kind 7 action is posted, and the method
                                    // returns without the fallback recreate().
                                    handler.post(new PostedAction(application, 7, lifecycleCallbacks));
                                    return;
                                }
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                }
                activity.recreate();
                return;
            // The default case only casts target to TypefaceTarget and calls getClass, which
            // throws on a null target.
            default:
                ((TypefaceTarget) this.target).getClass();
                return;
        }
    }
}
