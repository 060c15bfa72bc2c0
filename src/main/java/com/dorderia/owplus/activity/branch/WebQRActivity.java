/*
 * Shows a fixed layout and calls ActivityBinding.attach on this activity. No views are looked up
 * or wired here.
 */
package com.dorderia.owplus.activity.branch;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.binding.ActivityBinding;

import com.tencent.mmkv.MMKV;

import androidx.appcompat.app.AppCompatActivity;

public final class WebQRActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492914);
        MMKV.defaultMMKV();
        new Handler(Looper.getMainLooper());
        ActivityBinding.attach(this);
    }
}
