package com.dorderia.owplus.activity;

import app.taskqueue.EmojiInitTask;

import app.accessibility.AccessibilityListCoroutine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import coroutine.context.CoroutineContext;

import support.ActivityBinding;

import com.heytap.wearable.support.widget.HeyBackTitleBar;
import com.dorderia.owplus.R;

import base.BaseActivity;

import jvm.Intrinsics;

import coroutines.CoroutineLauncher;
import coroutines.DispatcherRegistry;
import coroutines.ScopeJob;

import util.ContextMerger;

import main.MainDispatcher;

import internal.ContextCoroutineScope;
import internal.MainDispatcherHolder;

import scheduling.BackgroundDispatcher;

import viewbinding.ViewFinder;

/**
 * Accessibility screen. Its list container is filled by a coroutine started in onCreate.
 */
public final class AccessibilityActivity extends BaseActivity {
    public static final int DEFAULT_CODE;
    public EmojiInitTask binding;
    public LinearLayout container;

    public final ActivityBinding activityBinding;
    public boolean pending;

    static {
        DEFAULT_CODE = 0;
    }

    public AccessibilityActivity() {
        this.activityBinding = new ActivityBinding(4);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(R.layout.activity_accessibility, (ViewGroup) null, false);
        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.container);
        // The container and title bar are both required. A missing one throws NullPointerException
        // naming its resource.
        if (linearLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.container)));
        }
        if (((HeyBackTitleBar) ViewFinder.findChildViewById(inflate, R.id.title_bar)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.title_bar)));
        }
        this.binding = new EmojiInitTask((LinearLayout) inflate, linearLayout, 10);
        setContentView((LinearLayout) inflate);
        this.activityBinding.getClass();
        ActivityBinding.setup(this);
        EmojiInitTask emojiInitTask = this.binding;
        if (emojiInitTask == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Stored before the coroutine starts, and the coroutine is given this activity.
        this.container = (LinearLayout) emojiInitTask.content;
        // The scope joins a fresh job with the main dispatcher. It is separate from the activity's
        // lifecycle scope.
        ScopeJob job = new ScopeJob();
        BackgroundDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
        MainDispatcher mainDispatcher = MainDispatcherHolder.dispatcher;
        Intrinsics.checkNotNullParameter(mainDispatcher, "context");
        CoroutineContext coroutineContext = ContextMerger.merge(job, mainDispatcher);
        CoroutineLauncher.launch(new ContextCoroutineScope(coroutineContext), null, new AccessibilityListCoroutine(this, null), 3);
    }
}
