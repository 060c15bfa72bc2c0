package com.dorderia.owplus.activity.branch;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.binding.ActivityBinding;

import com.tencent.mmkv.MMKV;

import e.g_2;

public final class WebQRActivity extends g_2 {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only shows the layout and runs the shared setup; no listeners are attached here.
        setContentView(2131492914);
        MMKV.d();
        new Handler(Looper.getMainLooper());
        ActivityBinding.init(this);
    }
}
