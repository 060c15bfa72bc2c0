package com.dorderia.owplus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.widget.EditText;

import app.settings.SettingsScreensTest;

import com.dorderia.owplus.R;
import com.dorderia.owplus.SplashActivity;
import com.dorderia.owplus.activity.branch.SetFTPActivity;
import com.heytap.wearable.support.widget.HeyImageButton;
import com.heytap.wearable.support.widget.HeyShapeButton;
import com.heytap.wearable.support.widget.HeySingleItemWithSwitch;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The FTP screen starts and stops a real server; SetFTP stores the port. */
@RunWith(RobolectricTestRunner.class)
public class FtpServerTest {
    private FTPActivity act;

    static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    @After
    public void stopServer() {
        if (act != null && act.ftpService.view != null) {
            ((HeyImageButton) act.binding.executor).performClick();
        }
    }

    @Test
    public void startServesUserLoginListRetrStorAndStopFreesPort() throws Exception {
        int port = freePort();
        MMKV.defaultMMKV().encode("ftpPort", port);
        File home = Environment.getExternalStorageDirectory();
        home.mkdirs();
        Files.write(new File(home, "hello.txt").toPath(), "hi ftp".getBytes(StandardCharsets.UTF_8));

        act = Robolectric.setupActivity(FTPActivity.class);
        HeyImageButton button = (HeyImageButton) act.binding.executor;
        button.performClick();
        assertEquals("已启动", SettingsScreensTest.toast());
        assertTrue(act.isStarted);
        assertTrue(MMKV.defaultMMKV().decodeBool("isFTPStart", false));
        assertEquals(R.drawable.ic_ftp_stop, shadowOf(button.getDrawable()).getCreatedFromResId());

        // The JDK's own FTP client (ftp: URLs) logs in as the screen's user.
        String base = "ftp://ftpuser:YOUR_FTP_PASSWORD@127.0.0.1:" + port + "/";
        try (InputStream list = new URL(base).openStream()) {
            String listing = new String(list.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(listing, listing.contains("hello.txt"));
        }
        try (InputStream file = new URL(base + "hello.txt").openStream()) {
            assertEquals("hi ftp", new String(file.readAllBytes(), StandardCharsets.UTF_8));
        }
        URLConnection upload = new URL(base + "up.txt;type=i").openConnection();
        upload.setDoOutput(true);
        try (OutputStream os = upload.getOutputStream()) {
            os.write("uploaded".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals("uploaded", new String(Files.readAllBytes(new File(home, "up.txt").toPath()), StandardCharsets.UTF_8));

        button.performClick();
        assertEquals("已关闭", SettingsScreensTest.toast());
        assertFalse(act.isStarted);
        assertFalse(MMKV.defaultMMKV().decodeBool("isFTPStart", true));
        assertEquals(R.drawable.ic_ftp_start, shadowOf(button.getDrawable()).getCreatedFromResId());
        new ServerSocket(port).close();
    }

    @Test
    public void anonymousLoginWhenFlagged() throws Exception {
        int port = freePort();
        MMKV.defaultMMKV().encode("ftpPort", port);
        Environment.getExternalStorageDirectory().mkdirs();
        act = Robolectric.setupActivity(FTPActivity.class);
        act.ftpService.paused = true;
        try {
            ((HeyImageButton) act.binding.executor).performClick();
            // No user in the URL: the client logs in as anonymous.
            new URL("ftp://127.0.0.1:" + port + "/").openStream().close();
        } finally {
            act.ftpService.paused = false;
        }
    }

    @Test
    public void userLoginTakesStoredPassword() throws Exception {
        int port = freePort();
        MMKV.defaultMMKV().encode("ftpPort", port);
        MMKV.defaultMMKV().encode("ftpPassword", "s3cret");
        Environment.getExternalStorageDirectory().mkdirs();
        act = Robolectric.setupActivity(FTPActivity.class);
        ((HeyImageButton) act.binding.executor).performClick();
        new URL("ftp://ftpuser:s3cret@127.0.0.1:" + port + "/").openStream().close();
    }

    @Test
    public void busyPortIsNotShownAsStarted() throws Exception {
        try (ServerSocket busy = new ServerSocket(0)) {
            MMKV.defaultMMKV().encode("ftpPort", busy.getLocalPort());
            act = Robolectric.setupActivity(FTPActivity.class);
            ((HeyImageButton) act.binding.executor).performClick();
        }
        assertFalse(act.isStarted);
        assertFalse(MMKV.defaultMMKV().decodeBool("isFTPStart", false));
    }

    @Test
    public void setFtpStoresValidPortAndRefusesBadOnes() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Settings.System.putInt(app.getContentResolver(), "screen_off_timeout", 30000);
        SetFTPActivity set = Robolectric.setupActivity(SetFTPActivity.class);
        EditText input = (EditText) set.binding.third;
        HeyShapeButton confirm = (HeyShapeButton) set.binding.first;
        String[][] bad = {{"0", "端口号范围必须在1~65535"}, {"70000", "端口号范围必须在1~65535"},
                {"abc", "端口号必须为数字"}, {"", "请输入端口号"}};
        for (String[] c : bad) {
            input.setText(c[0]);
            confirm.performClick();
            assertEquals(c[1], SettingsScreensTest.toast());
        }
        try (ServerSocket busy = new ServerSocket(0)) {
            input.setText(String.valueOf(busy.getLocalPort()));
            confirm.performClick();
            assertEquals("该端口号已被占用", SettingsScreensTest.toast());
        }
        int port = freePort();
        input.setText(String.valueOf(port));
        confirm.performClick();
        assertEquals("端口 " + port + " 合法, 应用成功", SettingsScreensTest.toast());
        assertEquals(port, MMKV.defaultMMKV().decodeInt("ftpPort", 2778));

        act = Robolectric.setupActivity(FTPActivity.class);
        assertEquals(port, act.ftpService.mode);

        ((HeySingleItemWithSwitch) set.binding.second).performClick();
        assertTrue(MMKV.defaultMMKV().decodeBool("keepScreen", false));
        assertEquals(999000, Settings.System.getInt(app.getContentResolver(), "screen_off_timeout"));
        ((HeySingleItemWithSwitch) set.binding.second).performClick();
        assertEquals(10000, Settings.System.getInt(app.getContentResolver(), "screen_off_timeout"));
    }

    @Test
    @Config(shadows = SettingsScreensTest.RefusingSystem.class)
    public void keepScreenWithoutWriteSettingsToastsInsteadOfCrashing() {
        SetFTPActivity set = Robolectric.setupActivity(SetFTPActivity.class);
        ((HeySingleItemWithSwitch) set.binding.second).performClick();
        assertEquals("未授予权限，不可使用", SettingsScreensTest.toast());
    }

    @Test
    public void splashResetsFtpStartFlag() {
        MMKV kv = MMKV.defaultMMKV();
        kv.encode("isFirstRun", false);
        kv.encode("isFTPStart", true);
        Robolectric.setupActivity(SplashActivity.class);
        assertFalse(kv.decodeBool("isFTPStart", true));
    }
}
