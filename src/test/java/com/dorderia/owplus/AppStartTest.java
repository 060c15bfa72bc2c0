package com.dorderia.owplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appStartInitialisesPersistentStore() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        MMKV.defaultMMKV().encode("ftpPort", 2121);
        assertEquals(2121, app.getSharedPreferences("mmkv", Context.MODE_PRIVATE).getInt("ftpPort", 0));
    }
}
