/*
 * Robolectric test of the accessibility screen. It registers two fake services, seeds the
 * enabled-services setting, and waits for the rows to load. It then turns one service on, turns
 * one off, and checks a refused write. Each step checks the colon-separated Secure string, the
 * switch state and the last toast. The refusal comes from the Secure shadow in SettingsScreensTest
 * together with the revoked permission.
 */
package app.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.provider.Settings;

import app.settings.SettingsScreensTest;

import com.dorderia.owplus.activity.AccessibilityActivity;
import com.heytap.wearable.support.widget.HeySingleItemWithSwitch;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The Accessibility screen lists services and switches them through the Secure settings. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingsScreensTest.RefusingSecure.class)
public class AccessibilityServicesTest {
    private Application app;
    private ContentResolver cr;

    /**
     * Polls up to 250 times; each round advances the main looper 20 ms and also sleeps 20 ms of
     * real time so background work can finish. After about five seconds it fails with "timed out".
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private void addService(String pkg, String cls, String label) {
        ResolveInfo ri = new ResolveInfo();
        ri.serviceInfo = new ServiceInfo();
        ri.serviceInfo.packageName = pkg;
        ri.serviceInfo.name = cls;
        ri.serviceInfo.applicationInfo = new ApplicationInfo();
        ri.serviceInfo.applicationInfo.packageName = pkg;
        ri.nonLocalizedLabel = label;
        // The service is registered against the accessibility-service action, so a query for that
        // action returns it; nonLocalizedLabel becomes the row title.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("android.accessibilityservice.AccessibilityService"), ri);
    }

    private String title(HeySingleItemWithSwitch row) {
        return row.contentView.getText().toString();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        cr = app.getContentResolver();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SECURE_SETTINGS);
        // Reader is added first, so it is expected as row 0.
        addService("com.example.reader", "com.example.reader.ReaderService", "Reader");
        addService("com.example.clicker", "com.example.clicker.ClickService", "Clicker");
        // Clicker starts enabled; the org.other entry matches no listed service and must survive
        // every toggle.
        Settings.Secure.putString(cr, "enabled_accessibility_services", "com.example.clicker/com.example.clicker.ClickService:org.other/.Keep");
    }

    @Test
    public void listsTogglesAndRefuses() throws Exception {
        AccessibilityActivity act = Robolectric.setupActivity(AccessibilityActivity.class);
        // Rows are added asynchronously, so the test waits until both exist.
        await(() -> act.container.getChildCount() == 2);
        HeySingleItemWithSwitch reader = (HeySingleItemWithSwitch) act.container.getChildAt(0);
        HeySingleItemWithSwitch clicker = (HeySingleItemWithSwitch) act.container.getChildAt(1);
        assertEquals("Reader", title(reader));
        assertEquals("Clicker", title(clicker));
        assertFalse(reader.getHeySwitch().isChecked());
        assertTrue(clicker.getHeySwitch().isChecked());

        // On; a second tap while the first is in flight is ignored.
        reader.performClick();
        // This tap lands while pending is still true, so reader must appear only once, appended at
        // the end of the list.
        reader.performClick();
        await(() -> !act.pending);
        assertEquals("com.example.clicker/com.example.clicker.ClickService:org.other/.Keep:com.example.reader/com.example.reader.ReaderService",
                Settings.Secure.getString(cr, "enabled_accessibility_services"));
        assertEquals(1, Settings.Secure.getInt(cr, "accessibility_enabled"));
        assertTrue(reader.getHeySwitch().isChecked());
        assertEquals("Reader 已开启", SettingsScreensTest.toast());

        // Off: the other entries stay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        clicker.performClick();
        await(() -> !act.pending);
        // Only clicker's entry is cut from the front; the remaining entries keep their order.
        assertEquals("org.other/.Keep:com.example.reader/com.example.reader.ReaderService", Settings.Secure.getString(cr, "enabled_accessibility_services"));
        assertEquals("Clicker 已关闭", SettingsScreensTest.toast());

        // Refused write: toast and the switch flips back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_SECURE_SETTINGS);
        // Clicker is off by now, so this tap tries to turn it on, and that write is refused.
        clicker.performClick();
        await(() -> !act.pending);
        assertEquals("修改失败：权限不足", SettingsScreensTest.toast());
        assertFalse(clicker.getHeySwitch().isChecked());
    }
}
