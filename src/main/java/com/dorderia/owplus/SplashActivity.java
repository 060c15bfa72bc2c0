/*
 * Chooses the first screen. On a first run it shows a consent dialog whose buttons are handled by
 * SplashDialogListener. Otherwise it opens MainActivity, stores isFTPStart as false, and closes
 * itself.
 */
package com.dorderia.owplus;

import app.ui.feedback.DialogParams;
import app.ui.feedback.HeyDialogBuilder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mmkv.MMKV;

import androidx.appcompat.app.AppCompatActivity;

import home.SplashDialogListener;

public final class SplashActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE;

    public final MMKV mmkv;

    static {
        DEFAULT_CODE = 0;
    }

    public SplashActivity() {
        this.mmkv = MMKV.defaultMMKV();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        MMKV preferences = MMKV.defaultMMKV();
        new Handler(Looper.getMainLooper());
        // isFirstRun defaults to true, so a fresh install takes the dialog path. That branch
        // neither starts MainActivity nor finishes this activity.
        if (preferences.getBoolean("isFirstRun", true)) {
            HeyDialogBuilder heyDialogBuilder = new HeyDialogBuilder(this);
            DialogParams dialogParams = heyDialogBuilder.params;
            dialogParams.contentLayout = R.layout.checkbox;
            dialogParams.styleType = 3;
            // Code 0 goes to the positive button and code 1 to the negative one.
            SplashDialogListener exitListener = new SplashDialogListener(this, 0);
            dialogParams.title = "退出";
            dialogParams.positiveListener = exitListener;
            SplashDialogListener agreeListener = new SplashDialogListener(this, 1);
            dialogParams.message = "同意";
            dialogParams.negativeListener = agreeListener;
            heyDialogBuilder.create().show();
            return;
        }
        startActivity(new Intent(this, (Class<?>) MainActivity.class));
        MMKV mmkv = this.mmkv;
        if (mmkv != null) {
            mmkv.encode("isFTPStart", false);
        }
        // Removes the splash from the back stack, so pressing Back in MainActivity does not return
        // here.
        finish();
    }
}
