/*
 * Shows a debug screen. It inflates its layout through RequestDispatcher, shows the device's boot
 * count from global settings as an item summary, and then performs a wearable action with code 8.
 */
package com.dorderia.owplus.activity;

import client.dispatch.RequestDispatcher;

import android.os.Bundle;
import android.provider.Settings;

import androidx.constraintlayout.widget.ConstraintLayout;

import wearable.WearableHelper;

import actions.WearableAction;

import app.binding.ActivityBinding;

import com.heytap.wearable.support.widget.HeyMultipleDefaultItem;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DebugActivity extends AppCompatActivity {
    public RequestDispatcher binding;

    public WearableHelper wearableHelper;
    public final ActivityBinding activityBinding;

    public DebugActivity() {
        this.activityBinding = new ActivityBinding(4);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.wearableHelper = WearableHelper.Companion.getInstance(this);
        // The binding's executor field is the root view and its queue field is the boot-count
        // item.
        this.binding = RequestDispatcher.inflate(getLayoutInflater());
        setContentView((ConstraintLayout) this.binding.executor);
        this.activityBinding.getClass();
        // Attaches only after setContentView, as the other settings screens here do.
        ActivityBinding.attach(this);
        RequestDispatcher requestDispatcher = this.binding;
        if (requestDispatcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // boot_count falls back to 0 when the global setting is absent, so the summary always gets
        // a number.
        String valueOf = String.valueOf(Settings.Global.getInt(getContentResolver(), "boot_count", 0));
        ((HeyMultipleDefaultItem) requestDispatcher.queue).setSummary(valueOf);
        WearableHelper wearableHelper = this.wearableHelper;
        if (wearableHelper != null) {
            wearableHelper.perform(new WearableAction(8));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("wearableHelper");
            throw null;
        }
    }
}
