// Stands in for the Stellar server (another, privileged program): a plain binder that answers the
// client's transactions and runs the app's commands in the host. Handed to the app through its provider.
package com.stellar.server;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.stellar.api.BinderContainer;

import ipc.IRemoteProcess;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.robolectric.Shadows;

import stellar.StellarClient;
import stellar.StellarProvider;

public final class StellarServer extends Binder {
    public static final String DESCRIPTOR = "com.stellar.server.IStellarService";

    private final Context context;
    /** Whether the app holds the "stellar" permission (113 grants it). */
    public volatile boolean permissionGranted;

    public StellarServer(Context context, boolean permissionGranted) {
        this.context = context.getApplicationContext();
        this.permissionGranted = permissionGranted;
    }

    /** Hands a new server to the app the way the manager app does: through the app's provider. */
    public static StellarServer install(Context context, boolean permissionGranted) {
        StellarServer server = new StellarServer(context, permissionGranted);
        Bundle extras = new Bundle();
        extras.putParcelable(StellarProvider.EXTRA_BINDER, new BinderContainer(server));
        context.getContentResolver().call(Uri.parse("content://com.dorderia.owplus.stellar"),
                StellarProvider.METHOD_SEND_BINDER, null, extras);
        return server;
    }

    /** Back to "no server": the client forgets the binder and its listeners. */
    public static void reset() {
        StellarClient.binder = null;
        StellarClient.service = null;
        StellarClient.binderReady = false;
        synchronized (StellarClient.binderReceivedListeners) {
            StellarClient.binderReceivedListeners.clear();
            StellarClient.binderDeadListeners.clear();
            StellarClient.permissionResultListeners.clear();
        }
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 112:
                data.enforceInterface(DESCRIPTOR);
                reply.writeNoException();
                reply.writeInt(permissionGranted ? 0 : -1);
                return true;
            case 113:
                data.enforceInterface(DESCRIPTOR);
                data.readString();
                int requestCode = data.readInt();
                reply.writeNoException();
                permissionGranted = true;
                StellarClient.mainHandler.post(() -> StellarClient.dispatchPermissionResult(requestCode, 0));
                return true;
            case 8:
                data.enforceInterface(DESCRIPTOR);
                String[] cmd = data.createStringArray();
                reply.writeNoException();
                reply.writeStrongBinder(run(cmd));
                return true;
            default:
                return false;
        }
    }

    /** Runs the command at once; the process binder hands out what it wrote and its exit code. */
    private ServerProcess run(String[] cmd) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        int exit;
        try {
            String line = String.join(" ", cmd);
            if (cmd.length >= 1 && (cmd[0].equals("ls") || cmd[0].equals("mkdir"))) {
                List<String> args = new ArrayList<>();
                for (String arg : cmd) {
                    args.add(arg.equals("/sdcard") || arg.startsWith("/sdcard/")
                            ? Environment.getExternalStorageDirectory() + arg.substring(7) : arg);
                }
                // a real process: the app reads its output and error while it runs, as on a device
                return new ServerProcess(null, null, 0, new ProcessBuilder(args).start());
            } else if (cmd.length == 3 && cmd[0].equals("screencap") && cmd[1].equals("-p")) {
                try (OutputStream png = new FileOutputStream(cmd[2])) {
                    screenshot().compress(Bitmap.CompressFormat.PNG, 100, png);
                }
                exit = 0;
            } else if (cmd.length == 4 && cmd[0].equals("pm") && cmd[1].equals("grant")
                    && cmd[2].equals(context.getPackageName()) && cmd[3].equals("android.permission.WRITE_SECURE_SETTINGS")) {
                Shadows.shadowOf((Application) context).grantPermissions(cmd[3]);
                exit = 0;
            } else {
                err.write(("stellar: not supported here: " + line + "\n").getBytes(StandardCharsets.UTF_8));
                exit = 1;
            }
        } catch (Exception e) {
            err.writeBytes((e + "\n").getBytes(StandardCharsets.UTF_8));
            exit = 1;
        }
        return new ServerProcess(out.toByteArray(), err.toByteArray(), exit, null);
    }

    /** The resumed activity's window where Robolectric has one, else a blank screen-sized picture. */
    private Bitmap screenshot() {
        FutureTask<Bitmap> draw = new FutureTask<>(() -> {
            for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
                View root = activity.getWindow().getDecorView();
                if (root.getWidth() > 0 && root.getHeight() > 0) {
                    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                    root.draw(new Canvas(bitmap));
                    return bitmap;
                }
            }
            return null;
        });
        Bitmap shot = null;
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                draw.run();
            } else {
                StellarClient.mainHandler.post(draw);
            }
            shot = draw.get(3, TimeUnit.SECONDS);
        } catch (Exception ignored) {
            // no window to draw (or the main thread is not running): a blank picture instead
        }
        if (shot == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            shot = Bitmap.createBitmap(Math.max(1, metrics.widthPixels), Math.max(1, metrics.heightPixels), Bitmap.Config.ARGB_8888);
            shot.eraseColor(Color.BLACK);
        }
        return shot;
    }

    /** The server side of one process: output and error as pipes, its exit code, destroy. */
    static final class ServerProcess extends Binder {
        private final byte[] out;
        private final byte[] err;
        private final int exit;
        /** A running process whose streams are handed out live, or null for a finished one. */
        private final Process process;

        ServerProcess(byte[] out, byte[] err, int exit, Process process) {
            this.out = out;
            this.err = err;
            this.exit = exit;
            this.process = process;
        }

        /** A named pipe that a thread fills from the running process while the app reads it. */
        private static ParcelFileDescriptor live(InputStream from) throws IOException {
            File fifo = File.createTempFile("stellar", ".pipe");
            fifo.delete();
            fifo.deleteOnExit();
            try {
                if (new ProcessBuilder("mkfifo", fifo.getPath()).start().waitFor() != 0) {
                    throw new IOException("mkfifo " + fifo);
                }
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            Thread pump = new Thread(() -> {
                try (InputStream in = from; OutputStream to = new FileOutputStream(fifo)) {
                    in.transferTo(to);
                } catch (IOException ignored) {
                    // the app closed its end
                }
            });
            pump.setDaemon(true);
            pump.start();
            // opening the read end waits until the pump has opened the write end
            return ParcelFileDescriptor.open(fifo, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface(IRemoteProcess.DESCRIPTOR);
            try {
                switch (code) {
                    case IRemoteProcess.TRANSACTION_getInputStream:
                    case IRemoteProcess.TRANSACTION_getErrorStream:
                        if (process != null) {
                            ParcelFileDescriptor read = live(code == IRemoteProcess.TRANSACTION_getInputStream
                                    ? process.getInputStream() : process.getErrorStream());
                            reply.writeNoException();
                            read.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                            return true;
                        }
                        ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
                        try (OutputStream sink = new ParcelFileDescriptor.AutoCloseOutputStream(pipe[1])) {
                            sink.write(code == IRemoteProcess.TRANSACTION_getInputStream ? out : err);
                        }
                        reply.writeNoException();
                        pipe[0].writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        return true;
                    case IRemoteProcess.TRANSACTION_waitFor:
                        reply.writeNoException();
                        reply.writeInt(process != null ? process.waitFor() : exit);
                        return true;
                    case IRemoteProcess.TRANSACTION_destroy:
                        if (process != null) {
                            process.destroy();
                        }
                        reply.writeNoException();
                        return true;
                    default:
                        return false;
                }
            } catch (java.io.IOException | InterruptedException e) {
                reply.writeException(new IllegalStateException(e));
                return true;
            }
        }
    }
}
