package app.shell2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.mine.MenuClickListener;
import app.mine.SettingsFragment;
import app.wearable.TaskRunnable;

import com.dorderia.owplus.MainActivity;
import com.dorderia.owplus.R;
import com.dorderia.owplus.activity.branch.SetScreenCapActivity;
import com.stellar.server.StellarServer;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StellarJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void noServer() {
        StellarServer.reset();
    }

    @Test
    public void withoutServerMainShowsNotRunningTip() {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("Stellar 服务未运行", lastToast());
    }

    @Test
    public void grantedServerRunsDiagnosticCommandAndLogsItsLines() throws Exception {
        assertTrue(new File(Environment.getExternalStorageDirectory(), "marker.txt").createNewFile());
        StellarServer server = StellarServer.install(app, false);
        Robolectric.buildActivity(MainActivity.class).setup();
        // unprivileged at start: the app asks, the server grants and answers, the app runs `ls -la /sdcard`
        waitUntil(() -> ShadowLog.getLogsForTag("CommandOutput").stream().anyMatch(l -> l.msg.contains("marker.txt")));
        assertTrue(server.permissionGranted);
        assertTrue(ShadowLog.getLogsForTag("CommandOutput").stream().anyMatch(l -> l.msg.startsWith("[0] ")));
    }

    @Test
    public void autoActivationGrantsWriteSecureSettings() throws Exception {
        StellarServer.install(app, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingsFragment settings = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingsFragment) {
                settings = (SettingsFragment) f;
            }
        }
        new MenuClickListener(settings, 1).onClick(null);
        waitUntil(() -> "激活成功".equals(lastToast()));
        assertEquals(PackageManager.PERMISSION_GRANTED, app.checkSelfPermission("android.permission.WRITE_SECURE_SETTINGS"));
    }

    @Test
    public void delayedScreenshotMakesFolderAndPng() throws Exception {
        StellarServer.install(app, true);
        SetScreenCapActivity activity = Robolectric.buildActivity(SetScreenCapActivity.class).setup().get();
        Thread worker = new Thread(new TaskRunnable(0, 1, activity));
        worker.start();
        waitUntil(() -> !worker.isAlive());
        File[] shots = new File(Environment.getExternalStorageDirectory(), "Pictures/OWPlus").listFiles();
        assertEquals(1, shots.length);
        assertTrue(shots[0].getName().matches("screencap_\\d\\d-\\d\\d-\\d\\d-.{1,5}\\.png"));
        assertTrue(shots[0].length() > 0);
    }

    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
