/*
 * Tests the delayed-screenshot screen, which takes its capture through the Stellar server, and the
 * screen that lists saved PNG screenshots from Pictures/OWPlus on external storage.
 * StellarServer.reset runs before and after each test, so an installed server never carries over
 * into another test. Capture tests tap start, check that the start button and delay field lock,
 * then wait in awaitEnabled until background work enables them again.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorderia.owplus.R;
import com.dorderia.owplus.activity.SystemPlusActivity;
import com.dorderia.owplus.activity.branch.ManageCapActivity;
import com.dorderia.owplus.activity.branch.SetScreenCapActivity;

import java.io.File;
import java.io.FileOutputStream;

import com.stellar.server.StellarServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The delayed-screenshot screen and the list of saved screenshots. */
@RunWith(RobolectricTestRunner.class)
public class ScreenCapTest {
    @Before
    @After
    public void reset() {
        StellarServer.reset();
    }

    private static void awaitEnabled(View view) throws InterruptedException {
        // Runs up to 250 rounds of 20 ms real sleep, draining the main looper each time so posted
        // UI updates run; this gives about five seconds before the assertion fails.
        for (int i = 0; i < 250 && !view.isEnabled(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(view.isEnabled());
    }

    @Test
    public void captureAfterDelayThroughStellar() throws Exception {
        // Installs a server with the flag true. The validation test below installs none and
        // expects the not-running toast instead.
        StellarServer.install(RuntimeEnvironment.getApplication(), true);
        SystemPlusActivity plus = Robolectric.setupActivity(SystemPlusActivity.class);
        ((View) plus.binding.item).performClick();
        // The tap only records the started intent. The test then creates SetScreenCapActivity
        // itself, because Robolectric does not launch it.
        assertEquals(SetScreenCapActivity.class.getName(), shadowOf(plus).getNextStartedActivity().getComponent().getClassName());
        SetScreenCapActivity act = Robolectric.setupActivity(SetScreenCapActivity.class);
        EditText delay = act.findViewById(R.id.delay_input);
        View start = act.findViewById(R.id.cap_start);
        // A one-second delay keeps the capture well inside awaitEnabled's limit.
        delay.setText("1");
        start.performClick();
        // Both controls must lock while the delayed capture runs, which stops a second start.
        assertFalse(start.isEnabled());
        assertFalse(delay.isEnabled());
        awaitEnabled(start);
        assertTrue(delay.isEnabled());
        // Exactly one non-empty PNG must exist, named screencap_ then three two-digit groups and a
        // suffix of one to five characters.
        File[] files = new File(Environment.getExternalStorageDirectory(), "Pictures/OWPlus").listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().matches("screencap_\\d\\d-\\d\\d-\\d\\d-.{1,5}\\.png"));
        assertTrue(files[0].length() > 0);
        // The success toast names the saved file.
        assertEquals("截图已保存: " + files[0].getName(), SettingsScreensTest.toast());
    }
    /**
     * Writes a file of the given number of zero bytes and sets its modified time, which controls
     * where it appears in the list.
     */
    private static File png(File dir, String name, int bytes, long modified) throws Exception {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        f.setLastModified(modified);
        return f;
    }

    @Test
    public void listOpensAndDeletesNewestFirst() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures/OWPlus");
        dir.mkdirs();
        // By modified time, the newer screenshot must come first. notes.txt has the latest time
        // but is still left out, so only two rows appear.
        File old = png(dir, "screencap_old.png", 3000, 1_600_000_000_000L);
        File fresh = png(dir, "screencap_new.png", 1024, 1_700_000_000_000L);
        png(dir, "notes.txt", 10, 1_800_000_000_000L);

        ManageCapActivity act = Robolectric.setupActivity(ManageCapActivity.class);
        LinearLayout list = act.findViewById(R.id.cap_list);
        assertEquals(2, list.getChildCount());
        // The empty hint is hidden while there are rows.
        assertEquals(View.GONE, act.findViewById(R.id.empty_hint).getVisibility());
        View first = list.getChildAt(0);
        assertEquals("screencap_new.png", ((TextView) first.findViewById(R.id.cap_name)).getText().toString());
        // 1024 bytes is shown as 1KB, and the time uses year-month-day hour:minute:second.
        assertTrue(((TextView) first.findViewById(R.id.cap_info)).getText().toString().matches("时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d   大小：1KB"));
        assertEquals("screencap_old.png", ((TextView) list.getChildAt(1).findViewById(R.id.cap_name)).getText().toString());

        // Tapping a row opens the file with an ACTION_VIEW intent typed image/png on its file URI.
        first.performClick();
        Intent view = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/png", view.getType());
        assertEquals(Uri.fromFile(fresh), view.getData());

        // A row's action button deletes its file, removes its row at once and toasts the deleted
        // name.
        first.findViewById(R.id.cap_action).performClick();
        assertFalse(fresh.exists());
        assertEquals(1, list.getChildCount());
        assertEquals("已删除 screencap_new.png", SettingsScreensTest.toast());
        // Deleting the last file leaves no rows and makes the empty hint visible.
        list.getChildAt(0).findViewById(R.id.cap_action).performClick();
        assertFalse(old.exists());
        assertEquals(0, list.getChildCount());
        assertEquals(View.VISIBLE, act.findViewById(R.id.empty_hint).getVisibility());
    }

    @Test
    public void captureValidatesDelayAndNeedsStellar() throws Exception {
        SetScreenCapActivity act = Robolectric.setupActivity(SetScreenCapActivity.class);
        EditText delay = act.findViewById(R.id.delay_input);
        View start = act.findViewById(R.id.cap_start);
        // The delay field opens with 5.
        assertEquals("5", delay.getText().toString());
        // Non-numeric input is rejected: the button stays enabled and no capture starts.
        delay.setText("abc");
        start.performClick();
        assertTrue(start.isEnabled());

        // Zero is accepted, so the work starts immediately. It ends with the not-running toast
        // because this test installs no server.
        delay.setText("0");
        start.performClick();
        assertFalse(start.isEnabled());
        assertFalse(delay.isEnabled());
        awaitEnabled(start);
        assertTrue(delay.isEnabled());
        assertEquals("Stellar 服务未运行", SettingsScreensTest.toast());

        // The manage entry on this screen leads to the saved-screenshot list.
        act.findViewById(R.id.manage_cap_item).performClick();
        assertEquals(ManageCapActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
