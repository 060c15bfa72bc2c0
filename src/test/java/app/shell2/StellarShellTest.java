/*
 * Tests how the app reaches the Stellar server. With no server installed, MainActivity shows a
 * not-running toast. With an installed server, the app obtains permission and logs command output
 * under the CommandOutput tag. StellarShell.execCommand must also finish when a command writes a
 * lot of error output. StellarServer.reset runs before and after each test, so installs never
 * cross tests.
 */
package app.shell2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.dorderia.owplus.MainActivity;
import com.dorderia.owplus.R;
import com.stellar.server.StellarServer;

import java.io.File;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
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
public class StellarShellTest {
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
        // The marker file gives the listing a known name to search for in the logs.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "marker.txt").createNewFile());
        StellarServer server = StellarServer.install(app, false);
        Robolectric.buildActivity(MainActivity.class).setup();
        // unprivileged at start: the app asks, the server grants and answers, the app runs `ls -la /sdcard`
        waitUntil(() -> ShadowLog.getLogsForTag("CommandOutput").stream().anyMatch(l -> l.msg.contains("marker.txt")));
        assertTrue(server.permissionGranted);
        // Output lines are logged with a bracketed prefix, and at least one must begin with [0].
        assertTrue(ShadowLog.getLogsForTag("CommandOutput").stream().anyMatch(l -> l.msg.startsWith("[0] ")));
    }

    @Test
    public void commandWithMuchErrorOutputStillEnds() throws Exception {
        StellarServer.install(app, true);
        // Three thousand missing paths make ls write one error line each, which produces a large
        // stderr stream.
        String[] cmd = new String[3001];
        cmd[0] = "ls";
        for (int i = 1; i < cmd.length; i++) {
            cmd[i] = "/sdcard/missing-" + i;
        }
        // ls writes all its errors before its output ends
        FutureTask<ExecResult> run = new FutureTask<>(() -> StellarShell.execCommand(cmd));
        // A daemon thread with a 10-second get limit turns a hang into a TimeoutException without
        // keeping the JVM alive.
        Thread thread = new Thread(run);
        thread.setDaemon(true);
        thread.start();
        ExecResult result = run.get(10, TimeUnit.SECONDS);
        // The exit code must be 2, and the error text must include the last path, so stderr was
        // read to the end.
        assertEquals(2, result.exitCode);
        assertTrue(result.error.contains("missing-3000"));
    }

    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast was shown, instead of throwing.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Bounded by 10 seconds of wall-clock time. It only drains tasks already queued, without
        // advancing looper time, and a final idle runs anything posted during the last sleep.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
