/*
 * Shows a single-item screen. onCreate inflates the layout, checks the title bar and one item, and
 * wraps them in an EmojiInitTask built with the extra argument 11. It then fetches a
 * WearableHelper and gives the item a ClickAction with index 2. onDestroy removes the helper's
 * listener when one is registered and clears its callback and node, the same teardown InfoActivity
 * performs.
 */
package com.dorderia.owplus.activity;

import app.wearable.ListenerClient;

import app.taskqueue.EmojiInitTask;

import app.ui.feedback.ClickAction;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ActivityBinding;

import com.heytap.wearable.support.widget.HeyBackTitleBar;
import com.heytap.wearable.support.widget.HeySingleDefaultItem;
import com.dorderia.owplus.R;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import app.api.ListenerApi;

import wearable.WearableHelper;

import viewbinding.ViewFinder;

public final class SystemPlusActivity extends AppCompatActivity {
    public static final int defaultCode = 0;
    public EmojiInitTask binding;
    public WearableHelper wearableHelper;
    public final ActivityBinding toolbarHelper = new ActivityBinding(4);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent, so its root is set as the content view; each lookup below
        // fails fast, naming the missing id.
        View view = getLayoutInflater().inflate(R.layout.actividade_hide, null, false);

        int viewId = R.id.title_bar;
        HeyBackTitleBar header = (HeyBackTitleBar) ViewFinder.findChildViewById(view, R.id.title_bar);
        if (header == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(viewId));
        }

        viewId = R.id.plus_item;
        HeySingleDefaultItem item = (HeySingleDefaultItem) ViewFinder.findChildViewById(view, R.id.plus_item);
        if (item == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(viewId));
        }

        // The title bar is only checked, not stored; argument order must match EmojiInitTask's
        // constructor.
        binding = new EmojiInitTask(
                (ConstraintLayout) view,
                item,
                11
        );
        setContentView((ConstraintLayout) view);

        // Must be assigned here because onDestroy dereferences it without a null check.
        wearableHelper = WearableHelper.Companion.getInstance(this);
        toolbarHelper.attach(this);
        // binding was assigned above, so this guard passes during onCreate and the ClickAction
        // with index 2 is then attached.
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
        WearableHelper helper = wearableHelper;
        // Unregister the listener only if it was registered before
        if (helper.registered) {
            // getValue resolves the helper's client, which is then cast to ListenerClient to
            // remove the same listener object the helper holds.
            ListenerApi wearableClient = (ListenerApi) helper.client.getValue();
            EmojiInitTask listener = helper.listener;
            ((ListenerClient) wearableClient).removeListener(listener);
            // Reset so a later teardown of this helper does not try the removal again.
            helper.registered = false;
        }
        // Cleared whether or not a listener was registered.
        helper.callback = null;
        helper.node = null;
    }
}
