package com.dorderia.owplus.activity;

import app.wearable.ListenerClient;

import app.taskqueue.EmojiInitTask;

import app.ui.feedback.ClickAction;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import ui.ActivityBinding;

import com.heytap.wearable.support.widget.HeyBackTitleBar;
import com.heytap.wearable.support.widget.HeySingleDefaultItem;
import com.dorderia.owplus.R;

import base.BaseActivity;

import internal.Intrinsics;

import wearclient.WearableClient;

import wearhelper.WearableHelper;

import views.ViewFinder;

public final class SystemPlusActivity extends BaseActivity {
    public static final int defaultCode = 0;
    public EmojiInitTask binding;
    public WearableHelper wearableHelper;
    public final ActivityBinding toolbarHelper = new ActivityBinding(4);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.actividade_hide, null, false);

        int viewId = R.id.some_id;
        HeyBackTitleBar header = (HeyBackTitleBar) ViewFinder.findView(view, R.id.some_id);
        if (header == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(viewId));
        }

        viewId = R.id.plus_item;
        HeySingleDefaultItem item = (HeySingleDefaultItem) ViewFinder.findView(view, R.id.plus_item);
        if (item == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(viewId));
        }

        binding = new EmojiInitTask(
                (ConstraintLayout) view,
                item,
                11
        );
        setContentView((ConstraintLayout) view);

        // onDestroy dereferences this without a null check, so it must be assigned in onCreate.
        wearableHelper = WearableHelper.Companion.obtain(this);
        toolbarHelper.bindIn(this);
        EmojiInitTask binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return;
        }

        ((HeySingleDefaultItem) binding.item).setOnClickListener(new ClickAction(this, 2));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The listener is removed only while registered, and the flag is reset so a repeated
        // teardown skips removal; callback and node are cleared either way.
        WearableHelper helper = wearableHelper;
        // Unregister the listener only if it was registered before
        if (helper.registered) {
            WearableClient wearableClient = (WearableClient) helper.client.get();
            EmojiInitTask listener = helper.listener;
            ((ListenerClient) wearableClient).removeListener(listener);
            helper.registered = false;
        }
        helper.callback = null;
        helper.node = null;
    }
}
