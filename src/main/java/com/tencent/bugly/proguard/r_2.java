package com.tencent.bugly.proguard;

import com.tencent.bugly.crashreport.biz.UserInfoBean;

/** Stands for Bugly's user info store, whose save accessor is package-private; saving is a no-op. */
public final class r_2 {
    public static void a(r_2 store, UserInfoBean bean, boolean uploaded) {
    }
}
