/*
 * Handles the taps on the FTP screen, with the action code chosen at construction: one code
 * refreshes the status, one opens the FTP settings screen, and any other code starts or stops an
 * embedded Apache FtpServer. The running server lives in the activity's ftpService controller,
 * which also holds the port and the anonymous-login flag, while the activity's isStarted flag
 * decides which way the toggle goes. After a start or stop the code updates the toggle button's
 * icon and background, saves the new state to the MMKV settings store, shows a toast and refreshes
 * the status.
 */
package app.accessibility;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.ClearTextPasswordEncryptor;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import app.misc.MultiHolder;

import app.ui.feedback.CustomToast;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.heytap.wearable.support.widget.HeyImageButton;
import com.dorderia.owplus.activity.FTPActivity;
import com.dorderia.owplus.activity.branch.SetFTPActivity;
import com.tencent.mmkv.MMKV;

import app.shell2.ActionModeController;
import client.dispatch.RequestDispatcher;

import java.util.Collections;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class FtpClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 refreshes, 1 opens the settings screen, and any other value
     * toggles the server, so one class can serve several buttons.
     */
    public final int action;

    public final FTPActivity activity;

    public FtpClickListener(FTPActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FTPActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.refreshStatus();
                break;
            case 1:
                activity.startActivity(new Intent(activity, (Class<?>) SetFTPActivity.class));
                break;
            default:
                // The toggle direction comes from the activity's own flag, not from the server, so
                // this flag has to stay in step with ftpService.view.
                boolean started = activity.isStarted;
                Lazy settingsStore = activity.settingsStore;
                if (started) {
                    ActionModeController actionModeController = activity.ftpService;
                    // This is the Kotlin lateinit check: it throws if ftpService was never
                    // assigned, so a click must not arrive before the activity has set it up.
                    if (actionModeController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ftpService");
                        throw null;
                    }
                    try {
                        // The live server is stored in the controller's view field, and null there
                        // means nothing is running.
                        FtpServer server = (FtpServer) actionModeController.view;
                        if (server != null && !server.isStopped()) {
                            server.stop();
                            // Clearing the reference matters because the start branch will not
                            // build a new server while view is non-null.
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
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((HeyImageButton) requestDispatcher.executor).setImageResource(2131231569);
                    RequestDispatcher requestDispatcher2 = activity.binding;
                    if (requestDispatcher2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((HeyImageButton) requestDispatcher2.executor).setBackgroundResource(2131099649);
                    // Saves the stopped state under isFTPStart, or skips the save if the lazy
                    // store gives null.
                    MMKV mmkv = (MMKV) settingsStore.getValue();
                    if (mmkv != null) {
                        mmkv.encode("isFTPStart", false);
                    }
                    MMKV.defaultMMKV();
                    new Handler(Looper.getMainLooper());
                    CustomToast.showText(activity, "已关闭", 0);
                } else {
                    ActionModeController actionModeController2 = activity.ftpService;
                    if (actionModeController2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ftpService");
                        throw null;
                    }
                    // A non-null server means it is already running, so nothing is created, but
                    // the code still goes on to mark the activity as started and update the UI.
                    FtpServer runningServer = (FtpServer) actionModeController2.view;
                    // The port comes from the controller's mode field; for example, a mode of 2121
                    // makes the listener bind port 2121.
                    int port = actionModeController2.mode;
                    if (runningServer != null) {
                        Log.w("FTPService", "FTP服务器已经启动，端口: " + port);
                    } else {
                        try {
                            FtpServerFactory serverFactory = new FtpServerFactory();
                            ListenerFactory listenerFactory = new ListenerFactory();
                            listenerFactory.setPort(port);
                            Listener listener = listenerFactory.createListener();
                            serverFactory.addListener("default", listener);
                            // Both kinds of user get the root of external storage as their home
                            // directory.
                            String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                            Log.d("FTPService", "start, rootDirectory: " + absolutePath);
                            // Passwords are checked as plain stored text; MultiHolder wraps this
                            // encryptor and then serves as the server's user manager.
                            ClearTextPasswordEncryptor managerOption = new ClearTextPasswordEncryptor();
                            MultiHolder multiHolder = new MultiHolder(managerOption);
                            // The controller's paused flag picks anonymous login; otherwise the
                            // single user's password is read from the ftpPassword key, with the
                            // literal default used when that key is absent.
                            if (actionModeController2.paused) {
                                BaseUser user = new BaseUser();
                                user.setName("anonymous");
                                user.setHomeDirectory(absolutePath);
                                // The user gets one WritePermission as its only authority, in an
                                // immutable list.
                                user.setAuthorities(Collections.unmodifiableList(Collections.singletonList(new WritePermission())));
                                multiHolder.saveUser(user);
                                Log.i("FTPService", "已启用匿名访问");
                            } else {
                                BaseUser user = new BaseUser();
                                user.setName("ftpuser");
                                user.setPassword(((MMKV) settingsStore.getValue()).getString("ftpPassword", "YOUR_FTP_PASSWORD"));
                                user.setHomeDirectory(absolutePath);
                                user.setAuthorities(Collections.unmodifiableList(Collections.singletonList(new WritePermission())));
                                multiHolder.saveUser(user);
                                Log.i("FTPService", "已启用用户登录：ftpuser");
                            }
                            serverFactory.setUserManager(multiHolder);
                            FtpServer server = serverFactory.createServer();
                            // If start throws, the catch returns before isStarted or the UI
                            // change, so a failed start leaves the button showing stopped.
                            server.start();
                            // The server is stored only after a successful start, so the stop
                            // branch never gets a server that failed to start.
                            actionModeController2.view = server;
                            Log.i("FTPService", "✅ FTP服务器已启动，端口: " + port);
                        } catch (Exception e) {
                            Log.e("FTPService", "❌ 启动FTP服务器出错: " + e.getMessage(), e);
                            Log.e("FTPService", "FTP服务器错误: -1");
                            return;
                        }
                    }
                    activity.isStarted = true;
                    RequestDispatcher requestDispatcher3 = activity.binding;
                    if (requestDispatcher3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((HeyImageButton) requestDispatcher3.executor).setImageResource(2131231570);
                    RequestDispatcher requestDispatcher4 = activity.binding;
                    if (requestDispatcher4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((HeyImageButton) requestDispatcher4.executor).setBackgroundResource(2131099648);
                    MMKV mmkv2 = (MMKV) settingsStore.getValue();
                    if (mmkv2 != null) {
                        mmkv2.encode("isFTPStart", true);
                    }
                    MMKV.defaultMMKV();
                    new Handler(Looper.getMainLooper());
                    CustomToast.showText(activity, "已启动", 0);
                }
                // Both toggle paths end here so that the status display shows the new state.
                activity.refreshStatus();
                break;
        }
    }
}
