package com.dorderia.owplus.activity;

import app.accessibility.ContextHolder;
import app.accessibility.FtpClickListener;
import app.binding.ActivityBinding;
import app.shell2.ActionModeController;

import client.dispatch.RequestDispatcher;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorderia.owplus.R;
import com.heytap.wearable.support.widget.HeyImageButton;
import com.heytap.wearable.support.widget.HeyMultipleDefaultItem;
import com.heytap.wearable.support.widget.HeySingleDefaultItem;
import com.tencent.mmkv.MMKV;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import kotlin.Lazy;
import kotlin.LazyKt;

import viewbinding.ViewFinder;

/** Starts and stops the FTP server; the server lives in one process-wide holder. */
public final class FTPActivity extends AppCompatActivity {
    public static int INITIAL_STATE;

    /** view = running server, mode = port, paused = anonymous login. */
    private static final ActionModeController SERVICE = new ActionModeController();

    public boolean isStarted;
    public final Lazy settingsStore = LazyKt.lazy(new ContextHolder(2));
    public ActionModeController ftpService;
    public RequestDispatcher binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConstraintLayout root = (ConstraintLayout) getLayoutInflater().inflate(R.layout.activity_ftp, null, false);
        binding = new RequestDispatcher(root,
                (HeyImageButton) ViewFinder.findChildViewById(root, R.id.ftp_button),
                (HeyMultipleDefaultItem) ViewFinder.findChildViewById(root, R.id.ftp_address),
                (HeySingleDefaultItem) ViewFinder.findChildViewById(root, R.id.ftp_settings),
                (HeyMultipleDefaultItem) ViewFinder.findChildViewById(root, R.id.ftp_state));
        setContentView(root);
        ActivityBinding.attach(this);
        ftpService = SERVICE;
        ((HeyMultipleDefaultItem) binding.pending).setOnClickListener(new FtpClickListener(this, 0));
        ((HeySingleDefaultItem) binding.running).setOnClickListener(new FtpClickListener(this, 1));
        ((HeyImageButton) binding.executor).setOnClickListener(new FtpClickListener(this, 2));
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshStatus();
    }

    public final void refreshStatus() {
        isStarted = ftpService.view != null;
        if (!isStarted) {
            ftpService.mode = ((MMKV) settingsStore.getValue()).decodeInt("ftpPort", 2778);
        }
        ((HeyMultipleDefaultItem) binding.queue).setSummary("ftp://" + wlanAddress() + ":" + ftpService.mode);
        ((HeyMultipleDefaultItem) binding.pending).setSummary(isStarted ? "已启动" : "已关闭");
        HeyImageButton button = (HeyImageButton) binding.executor;
        button.setImageResource(isStarted ? R.drawable.ic_ftp_stop : R.drawable.ic_ftp_start);
        button.setBackgroundResource(isStarted ? R.color.ftp_running_bg : R.color.ftp_stopped_bg);
    }

    private static String wlanAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "127.0.0.1";
    }
}
