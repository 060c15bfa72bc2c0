/*
 * Shows a read-only status screen. onCreate inflates the layout through RequestDispatcher, fetches
 * a WearableHelper, and updateSummaries fills three items from the helper's node and the global
 * boot count. updateSummaries runs again in onResume, so the values refresh whenever the screen
 * returns. onDestroy removes the helper's listener when one is registered and clears its callback
 * and node.
 */
package com.dorderia.owplus.activity;

import app.wearable.ListenerClient;

import app.taskqueue.EmojiInitTask;

import client.dispatch.RequestDispatcher;

import android.os.Bundle;
import android.provider.Settings;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ActivityBinding;

import com.heytap.wearable.support.widget.HeyMultipleDefaultItem;

import androidx.appcompat.app.AppCompatActivity;

import app.api.ListenerApi;

import wearable.WearableHelper;

public final class InfoActivity extends AppCompatActivity {
    public RequestDispatcher binding;
    public WearableHelper wearableHelper;
    public final ActivityBinding toolbarHelper = new ActivityBinding(4);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RequestDispatcher.inflate(getLayoutInflater());
        setContentView((ConstraintLayout) binding.executor);

        // Assigned here because updateSummaries and onDestroy both dereference it without a null
        // check.
        wearableHelper = WearableHelper.Companion.getInstance(this);
        toolbarHelper.attach(this);

        updateSummaries();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        WearableHelper helper = wearableHelper;
        // Unregister the listener only if it was registered before
        if (helper.registered) {
            ListenerApi wearableClient = (ListenerApi) helper.client.getValue();
            EmojiInitTask listener = helper.listener;
            ((ListenerClient) wearableClient).removeListener(listener);
            helper.registered = false;
        }
        // Cleared even when no listener was registered, so any later summary read from this helper
        // reports no node.
        helper.callback = null;
        helper.node = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateSummaries();
    }

    public final void updateSummaries() {
        // Falls back to the fixed label when either the node or its id is null.
        String runningNode = wearableHelper.node != null ? wearableHelper.node.getId() : null;
        ((HeyMultipleDefaultItem) binding.running).setSummary(runningNode != null ? runningNode : "未知");

        // A missing BOOT_COUNT reads as 0, and a count of 12 shows as "12 次".
        int bootCount = Settings.Global.getInt(getContentResolver(), Settings.Global.BOOT_COUNT, 0);
        ((HeyMultipleDefaultItem) binding.queue).setSummary(bootCount + " 次");
        // The connected state depends only on whether the node is non-null, not on its id.
        if (wearableHelper.node != null) {
            ((HeyMultipleDefaultItem) binding.pending).setSummary("已连接");
        } else {
            ((HeyMultipleDefaultItem) binding.pending).setSummary("未连接");
        }

    }
}
