package app.accessibility;

import F1.D_2;

import app.ui.feedback.CustomToast;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.v_2;

import com.heytap.wearable.support.widget.HeyImageButton;
import com.dorderia.owplus.activity.FTPActivity;
import com.dorderia.owplus.activity.branch.SetFTPActivity;
import com.tencent.mmkv.MMKV;

import app.shell2.ActionModeController;
import client.dispatch.RequestDispatcher;

import java.util.Collections;

public final class FtpClickListener implements View.OnClickListener {
    public final int action;

    public final FTPActivity activity;

    public FtpClickListener(FTPActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FTPActivity activity = this.activity;
        int i = FTPActivity.INITIAL_STATE;
        switch (action) {
            case 0:
                activity.refreshStatus();
                break;
            case 1:
                activity.startActivity(new Intent(activity, (Class<?>) SetFTPActivity.class));
                break;
            default:
                boolean started = activity.isStarted;
                X0.e_2 settingsStore = activity.settingsStore;
                if (started) {
                    ActionModeController actionModeController = activity.ftpService;
                    if (actionModeController == null) {
                        k1.f.h("ftpService");
                        throw null;
                    }
                    try {
                        Y1.b server = (Y1.b) actionModeController.view;
                        if (server != null && server.a) {
                            server.g();
                            actionModeController.view = null;
                            Log.i("FTPService", "🛑 FTP服务器已停止，端口已释放");
                        } else {
                            Log.w("FTPService", "⚠️ 调用了 stop()，但服务器尚未启动");
                        }
                    } catch (Exception e) {
                        Log.e("FTPService", "❌ 停止FTP服务器出错: " + e.getMessage(), e);
                    }
                    activity.isStarted = false;
                    RequestDispatcher requestDispatcher = activity.binding;
                    if (requestDispatcher == null) {
                        k1.f.h("binding");
                        throw null;
                    }
                    ((HeyImageButton) requestDispatcher.executor).setImageResource(2131231569);
                    RequestDispatcher requestDispatcher2 = activity.binding;
                    if (requestDispatcher2 == null) {
                        k1.f.h("binding");
                        throw null;
                    }
                    ((HeyImageButton) requestDispatcher2.executor).setBackgroundResource(2131099649);
                    MMKV mmkv = (MMKV) settingsStore.a();
                    if (mmkv != null) {
                        mmkv.g("isFTPStart", false);
                    }
                    MMKV.d();
                    new Handler(Looper.getMainLooper());
                    CustomToast.showText(activity, "已关闭", 0);
                } else {
                    ActionModeController actionModeController2 = activity.ftpService;
                    if (actionModeController2 == null) {
                        k1.f.h("ftpService");
                        throw null;
                    }
                    Y1.b runningServer = (Y1.b) actionModeController2.view;
                    int port = actionModeController2.mode;
                    if (runningServer != null) {
                        Log.w("FTPService", "FTP服务器已经启动，端口: " + port);
                    } else {
                        try {
                            Y1.c_2 serverFactory = new Y1.c_2();
                            D_2 listenerFactory = new D_2(1);
                            listenerFactory.a = port;
                            a2.d_2 listener = listenerFactory.a();
                            serverFactory.i.put("default", listener);
                            String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                            Log.d("FTPService", "start, rootDirectory: " + absolutePath);
                            v_2 managerOption = new v_2(2);
                            d2.d_2 multiHolder = new d2.d_2(managerOption);
                            if (actionModeController2.paused) {
                                d2.a_2 user = new d2.a_2();
                                user.a = "anonymous";
                                user.d = absolutePath;
                                user.f = Collections.unmodifiableList(t2.b.t(new d2.f()));
                                multiHolder.L(user);
                                Log.i("FTPService", "已启用匿名访问");
                            } else {
                                d2.a_2 user = new d2.a_2();
                                user.a = "ftpuser";
                                user.b = "YOUR_FTP_PASSWORD";
                                user.d = absolutePath;
                                user.f = Collections.unmodifiableList(t2.b.t(new d2.f()));
                                multiHolder.L(user);
                                Log.i("FTPService", "已启用用户登录：ftpuser");
                            }
                            serverFactory.c = multiHolder;
                            Y1.b server = new Y1.b(serverFactory);
                            server.f();
                            actionModeController2.view = server;
                            Log.i("FTPService", "✅ FTP服务器已启动，端口: " + port);
                        } catch (Exception e) {
                            Log.e("FTPService", "❌ 启动FTP服务器出错: " + e.getMessage(), e);
                            Log.e("FTPService", "FTP服务器错误: -1");
                        }
                    }
                    activity.isStarted = true;
                    RequestDispatcher requestDispatcher3 = activity.binding;
                    if (requestDispatcher3 == null) {
                        k1.f.h("binding");
                        throw null;
                    }
                    ((HeyImageButton) requestDispatcher3.executor).setImageResource(2131231570);
                    RequestDispatcher requestDispatcher4 = activity.binding;
                    if (requestDispatcher4 == null) {
                        k1.f.h("binding");
                        throw null;
                    }
                    ((HeyImageButton) requestDispatcher4.executor).setBackgroundResource(2131099648);
                    MMKV mmkv2 = (MMKV) settingsStore.a();
                    if (mmkv2 != null) {
                        mmkv2.g("isFTPStart", true);
                    }
                    MMKV.d();
                    new Handler(Looper.getMainLooper());
                    CustomToast.showText(activity, "已启动", 0);
                }
                activity.refreshStatus();
                break;
        }
    }
}
