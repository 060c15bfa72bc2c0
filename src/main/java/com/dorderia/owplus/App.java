/*
 * Sets up crash reporting and MMKV when the process starts, so MMKV is initialised before any
 * activity constructor calls defaultMMKV().
 */
package com.dorderia.owplus;

import android.app.Application;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

public final class App extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();

        CrashReport.initCrashReport(getApplicationContext());
        MMKV.initialize(this);
        MMKV.defaultMMKV();
    }
}
