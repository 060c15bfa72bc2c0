package com.dorderia.owplus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.feedback.CustomToast;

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

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Issue 12: the FTP screen starts and stops a real server; SetFTP stores the port. */
@RunWith(RobolectricTestRunner.class)
public class FtpJobsTest {
    private FTPActivity act;

    static String toast() {
        return ((TextView) CustomToast.sLastToast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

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

    /** Minimal FTP client over the control socket: reads a (multi-line) reply. */
    static String reply(BufferedReader in) throws Exception {
        String line = in.readLine();
        while (line.length() < 4 || line.charAt(3) != ' ') {
            line = in.readLine();
        }
        return line;
    }

    static String cmd(Writer out, BufferedReader in, String command) throws Exception {
        out.write(command + "\r\n");
        out.flush();
        return reply(in);
    }

    static Socket pasv(Writer out, BufferedReader in) throws Exception {
        String r = cmd(out, in, "PASV");
        String[] n = r.substring(r.indexOf('(') + 1, r.indexOf(')')).split(",");
        return new Socket("127.0.0.1", Integer.parseInt(n[4]) * 256 + Integer.parseInt(n[5]));
    }

    static byte[] readAll(InputStream is) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        is.transferTo(bytes);
        return bytes.toByteArray();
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
        assertEquals("已启动", toast());
        assertTrue(act.isStarted);
        assertTrue(MMKV.defaultMMKV().decodeBool("isFTPStart", false));
        assertEquals(R.drawable.ic_ftp_stop, shadowOf(button.getDrawable()).getCreatedFromResId());

        try (Socket ctl = new Socket("127.0.0.1", port)) {
            BufferedReader in = new BufferedReader(new InputStreamReader(ctl.getInputStream(), StandardCharsets.UTF_8));
            Writer out = new OutputStreamWriter(ctl.getOutputStream(), StandardCharsets.UTF_8);
            assertTrue(reply(in).startsWith("220"));
            assertTrue(cmd(out, in, "USER ftpuser").startsWith("331"));
            assertTrue(cmd(out, in, "PASS YOUR_FTP_PASSWORD").startsWith("230"));

            Socket data = pasv(out, in);
            assertTrue(cmd(out, in, "LIST").startsWith("150"));
            String listing = new String(readAll(data.getInputStream()), StandardCharsets.UTF_8);
            data.close();
            assertTrue(reply(in).startsWith("226"));
            assertTrue(listing, listing.contains("hello.txt"));

            data = pasv(out, in);
            assertTrue(cmd(out, in, "RETR hello.txt").startsWith("150"));
            assertEquals("hi ftp", new String(readAll(data.getInputStream()), StandardCharsets.UTF_8));
            data.close();
            assertTrue(reply(in).startsWith("226"));

            data = pasv(out, in);
            assertTrue(cmd(out, in, "STOR up.txt").startsWith("150"));
            try (OutputStream os = data.getOutputStream()) {
                os.write("uploaded".getBytes(StandardCharsets.UTF_8));
            }
            assertTrue(reply(in).startsWith("226"));
            assertEquals("uploaded", new String(Files.readAllBytes(new File(home, "up.txt").toPath()), StandardCharsets.UTF_8));
            cmd(out, in, "QUIT");
        }

        button.performClick();
        assertEquals("已关闭", toast());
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
            try (Socket ctl = new Socket("127.0.0.1", port)) {
                BufferedReader in = new BufferedReader(new InputStreamReader(ctl.getInputStream(), StandardCharsets.UTF_8));
                Writer out = new OutputStreamWriter(ctl.getOutputStream(), StandardCharsets.UTF_8);
                reply(in);
                assertTrue(cmd(out, in, "USER anonymous").startsWith("331"));
                assertTrue(cmd(out, in, "PASS guest@").startsWith("230"));
            }
        } finally {
            act.ftpService.paused = false;
        }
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
            assertEquals(c[1], toast());
        }
        try (ServerSocket busy = new ServerSocket(0)) {
            input.setText(String.valueOf(busy.getLocalPort()));
            confirm.performClick();
            assertEquals("该端口号已被占用", toast());
        }
        int port = freePort();
        input.setText(String.valueOf(port));
        confirm.performClick();
        assertEquals("端口 " + port + " 合法, 应用成功", toast());
        assertEquals(port, MMKV.defaultMMKV().decodeInt("ftpPort", 2778));

        act = Robolectric.setupActivity(FTPActivity.class);
        assertEquals(port, act.ftpService.mode);

        ((HeySingleItemWithSwitch) set.binding.second).getHeySwitch().setChecked(true);
        assertTrue(MMKV.defaultMMKV().decodeBool("keepScreen", false));
        assertEquals(999000, Settings.System.getInt(app.getContentResolver(), "screen_off_timeout"));
        ((HeySingleItemWithSwitch) set.binding.second).getHeySwitch().setChecked(false);
        assertEquals(10000, Settings.System.getInt(app.getContentResolver(), "screen_off_timeout"));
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
