/*
 * Tests the Mine page's update check against a local UpdatePageServer, whose URL reaches the app
 * through the owplus.update.url system property. Each test sets the server's page, then check()
 * starts MainActivity, taps the update row and waits for the check to end. The test then inspects
 * the resulting dialog or toast. setUp clears CustomToast's last toast so that toast() reads only
 * what this test produced.
 */
package app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.widget.TextView;

import app.settings.SettingsScreensTest;
import app.ui.feedback.CustomToast;
import app.ui.feedback.HeyDialog;
import app.ui.feedback.LoadingDialog;

import com.dorderia.owplus.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import update.UpdatePageServer;

/** The Mine page's update check against a local update page. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest extends MinePageTestBase {
    private UpdatePageServer server;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_SECURE_SETTINGS);
        // The server starts with no page, so a test that never assigns server.page exercises the
        // missing-page case.
        server = new UpdatePageServer(null);
        System.setProperty("owplus.update.url", server.url());
        CustomToast.sLastToast = null;
    }

    @After
    public void tearDown() {
        server.close();
        // Clearing the property keeps later tests from reaching a server that is already closed.
        System.clearProperty("owplus.update.url");
    }

    private MineFragment check() throws Exception {
        startMain();
        MineFragment mine = page(MineFragment.class);
        // The first tap sets the updating flag and shows a LoadingDialog at once, before any
        // answer arrives.
        main.findViewById(R.id.mine_update_item).performClick();
        assertTrue(mine.updating);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        // A second tap while a check is running must not open another dialog, so the latest dialog
        // is still the same loading dialog.
        main.findViewById(R.id.mine_update_item).performClick();
        assertEquals(loading, ShadowDialog.getLatestDialog());
        // After the flag clears, the loading dialog must be closed and the server must have seen
        // exactly one request, which shows the second tap was ignored.
        await(() -> !mine.updating);
        assertFalse(loading.isShowing());
        assertEquals(1, server.requests);
        return mine;
    }

    @Test
    public void newerVersionShowsDialogAndButtonCloses() throws Exception {
        server.page = UpdatePageServer.pageFor("{\"latestVersion\":\"2\",\"notes\":\"修复问题\",\"forced\":false,\"url\":\"https://example.org/a.apk\",\"finishOnOpen\":false}");
        check();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof HeyDialog && dialog.isShowing());
        // The version label is a fixed prefix followed by latestVersion, and the content view
        // shows notes unchanged.
        assertEquals("发现新的版本 2", ((TextView) dialog.findViewById(R.id.tvVersion)).getText().toString());
        assertEquals("修复问题", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        dialog.findViewById(R.id.btn2).performClick();
        assertFalse(dialog.isShowing());
        // A non-forced update only closes the dialog and leaves the activity running.
        assertFalse(main.isFinishing());
    }

    @Test
    public void forcedUpdateButtonClosesTheApp() throws Exception {
        server.page = UpdatePageServer.pageFor("{\"latestVersion\":\"3\",\"notes\":\"\",\"forced\":true}");
        check();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Empty notes fall back to a fixed placeholder text.
        assertEquals("暂无更新说明", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        dialog.findViewById(R.id.btn2).performClick();
        // With forced true, the same button that only closed a normal dialog finishes the
        // activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void sameVersionToasts() throws Exception {
        // A latestVersion of "1.0" yields the up-to-date toast and no dialog.
        server.page = UpdatePageServer.pageFor("{\"latestVersion\":\"1.0\"}");
        check();
        assertEquals("已是最新版本", SettingsScreensTest.toast());
    }

    @Test
    public void newerDottedVersionShowsDialog() throws Exception {
        // Unlike "1.0", "1.1" yields the new-version dialog, so the part after the dot counts in
        // the comparison.
        server.page = UpdatePageServer.pageFor("{\"latestVersion\":\"1.1\"}");
        check();
        assertEquals("发现新的版本 1.1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvVersion)).getText().toString());
    }

    @Test
    public void missingPageOrServerGivesFailureToast() throws Exception {
        // With no page set, the check still completes, but it shows a toast with empty text and
        // leaves no dialog showing.
        MineFragment mine = check();
        assertEquals("", SettingsScreensTest.toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The second attempt points the URL at a local port 1 address and reuses the same
        // fragment; the visible outcome must match the first attempt.
        System.setProperty("owplus.update.url", "http://127.0.0.1:1/shared-note");
        // Clearing the last toast first means the toast read below must come from this second
        // attempt, or toast() would throw.
        CustomToast.sLastToast = null;
        main.findViewById(R.id.mine_update_item).performClick();
        await(() -> !mine.updating);
        assertEquals("", SettingsScreensTest.toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
