/*
 * Shows the accessibility screen. It inflates a layout that must contain a container and a title
 * bar, keeps the container, and launches accessibilityListCoroutine with this activity. The
 * coroutine starts on the main dispatcher, in a scope built from a fresh Job.
 */
package com.dorderia.owplus.activity;

import app.taskqueue.EmojiInitTask;

import app.accessibility.AccessibilityListCoroutineKt;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import app.binding.ActivityBinding;

import com.heytap.wearable.support.widget.HeyBackTitleBar;
import com.dorderia.owplus.R;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.MainCoroutineDispatcher;

import util.ContextMerger;


import viewbinding.ViewFinder;

public final class AccessibilityActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE;
    /**
     * Holds the inflated root and the container; onCreate reads the container back from its
     * content field.
     */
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
        // The container is checked before the title bar; only the first missing view is named in
        // the exception.
        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.container);
        if (linearLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.container)));
        }
        if (((HeyBackTitleBar) ViewFinder.findChildViewById(inflate, R.id.title_bar)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.title_bar)));
        }
        this.binding = new EmojiInitTask((LinearLayout) inflate, linearLayout, 10);
        setContentView((LinearLayout) inflate);
        this.activityBinding.getClass();
        ActivityBinding.attach(this);
        EmojiInitTask emojiInitTask = this.binding;
        if (emojiInitTask == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Stored before the launch below, so the container is already set when the coroutine is
        // handed this activity.
        this.container = (LinearLayout) emojiInitTask.content;
        // The new scope pairs its own Job with the main dispatcher, so the coroutine's code begins
        // on the main thread.
        CompletableJob job = JobKt.Job(null);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        Intrinsics.checkNotNullParameter(mainDispatcher, "context");
        CoroutineContext coroutineContext = ContextMerger.merge(job, mainDispatcher);
        // With CoroutineStart.DEFAULT the coroutine is scheduled at once, and onCreate returns
        // without waiting for it.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(coroutineContext), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> AccessibilityListCoroutineKt.accessibilityListCoroutine(this, c));
    }
}
