/*
 * Tests that the Display screen and its sub-screens for rotation, font scale, screen timeout and
 * density write the expected values into Settings.System and Settings.Secure. setUp grants both
 * write permissions and seeds brightness and timeout, so every test starts from known values.
 * Single tests then deny a permission to reach the refusal paths. The two nested shadows make a
 * write throw SecurityException when the matching permission is missing, and they apply only in
 * tests that name them in @Config. Other test classes also use toast() to read the text of the
 * last CustomToast.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import app.ui.feedback.CustomToast;

import com.dorderia.owplus.R;
import com.dorderia.owplus.activity.DisplayActivity;
import com.dorderia.owplus.activity.branch.NoteActivity;
import com.dorderia.owplus.activity.branch.RotationActivity;
import com.dorderia.owplus.activity.branch.SetDensityActivity;
import com.dorderia.owplus.activity.branch.SetFontActivity;
import com.dorderia.owplus.activity.branch.SetTimeActivity;
import com.heytap.wearable.support.widget.HeySingleDefaultItem;
import com.heytap.wearable.support.widget.HeySingleItemWithSwitch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;

import display.ActivityDisplayBinding;

/** The Display, Rotation, Font, Timeout and Density screens write their settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private Application app;
    private ContentResolver cr;

    /** The device refuses Secure writes when the app lacks WRITE_SECURE_SETTINGS. */
    @Implements(Settings.Secure.class)
    public static class RefusingSecure extends ShadowSettings.ShadowSecure {
        /**
         * The permission is checked on every call, so denying it partway through a test changes
         * behaviour; 0 is PERMISSION_GRANTED.
         */
        @Implementation
        protected static boolean putString(ContentResolver resolver, String name, String value) {
            if (RuntimeEnvironment.getApplication().checkSelfPermission(Manifest.permission.WRITE_SECURE_SETTINGS) != 0) {
                throw new SecurityException("WRITE_SECURE_SETTINGS");
            }
            // When permitted, the write goes through Robolectric's normal Secure store, so it can
            // be read back.
            return ShadowSettings.ShadowSecure.putString(resolver, name, value);
        }

        @Implementation
        protected static boolean putInt(ContentResolver resolver, String name, int value) {
            // Integer writes pass through putString, so they face the same permission check.
            return putString(resolver, name, String.valueOf(value));
        }
    }

    /** The device refuses System writes when the app lacks WRITE_SETTINGS. */
    @Implements(Settings.System.class)
    public static class RefusingSystem extends ShadowSettings.ShadowSystem {
        /**
         * Only putInt is guarded here. It stores the value as a string through the base shadow,
         * and getInt parses that back.
         */
        @Implementation
        protected static boolean putInt(ContentResolver resolver, String name, int value) {
            if (RuntimeEnvironment.getApplication().checkSelfPermission(Manifest.permission.WRITE_SETTINGS) != 0) {
                throw new SecurityException("WRITE_SETTINGS");
            }
            return ShadowSettings.ShadowSystem.putString(resolver, name, String.valueOf(value));
        }
    }

    public static String toast() {
        // Throws NullPointerException if no CustomToast has been shown since sLastToast was last
        // cleared; reading does not clear it.
        return ((TextView) CustomToast.sLastToast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        cr = app.getContentResolver();
        // Both permissions start granted; a test that needs a refusal denies one afterwards.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SETTINGS, Manifest.permission.WRITE_SECURE_SETTINGS);
        // Seeds brightness 100 and a 30000 ms timeout so that reads are defined and later changes
        // are visible.
        Settings.System.putInt(cr, "screen_brightness", 100);
        Settings.System.putInt(cr, "screen_off_timeout", 30000);
    }

    @Test
    public void displaySwitchesAndRows() throws Exception {
        DisplayActivity act = Robolectric.setupActivity(DisplayActivity.class);
        ActivityDisplayBinding b = act.binding;
        ((HeySingleItemWithSwitch) b.hsiDarkMode).performClick();
        // The first dark-mode tap sets brightness mode to manual (0) and brightness to 1, and
        // shows a toast.
        assertEquals(0, Settings.System.getInt(cr, "screen_brightness_mode"));
        assertEquals(1, Settings.System.getInt(cr, "screen_brightness"));
        assertEquals("开启极暗模式", toast());
        ((HeySingleItemWithSwitch) b.hsiDarkMode).performClick();
        // The second tap writes 20 rather than restoring the seeded 100.
        assertEquals(20, Settings.System.getInt(cr, "screen_brightness"));
        // The third tap, made after the build model is changed, writes 17, so the value written
        // depends on Build.MODEL.
        ShadowBuild.setModel("OWW213");
        ((HeySingleItemWithSwitch) b.hsiDarkMode).performClick();
        assertEquals(17, Settings.System.getInt(cr, "screen_brightness"));
        ((HeySingleItemWithSwitch) b.hsiScreenOffColorInversion).performClick();
        // The row in hsiScreenOffColorInversion drives screen_off_timeout: the first tap writes
        // 999000 ms and the next writes 10000 ms.
        assertEquals(999000, Settings.System.getInt(cr, "screen_off_timeout"));
        ((HeySingleItemWithSwitch) b.hsiScreenOffColorInversion).performClick();
        assertEquals(10000, Settings.System.getInt(cr, "screen_off_timeout"));
        ((HeySingleItemWithSwitch) b.hsiKeepTheBrightnessOfTheScreen).performClick();
        // The row in hsiKeepTheBrightnessOfTheScreen turns on display inversion in
        // Settings.Secure.
        assertEquals(1, Settings.Secure.getInt(cr, "accessibility_display_inversion_enabled"));

        ((HeySingleDefaultItem) b.hsiScreenTimeout).performClick();
        // Each row's target is pinned by class name, because the field names do not follow the
        // screens they open.
        assertEquals(RotationActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        ((HeySingleDefaultItem) b.hsiNight).performClick();
        assertEquals(SetFontActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        ((HeySingleDefaultItem) b.hsiScreenTurnsOffColorInversion).performClick();
        assertEquals(SetTimeActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        ((HeySingleDefaultItem) b.hsiDay).performClick();
        assertEquals(SetDensityActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // With WRITE_SECURE_SETTINGS denied, the density row starts nothing and shows the
        // no-permission toast instead, so the permission is checked before navigating.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_SECURE_SETTINGS);
        ((HeySingleDefaultItem) b.hsiDay).performClick();
        assertEquals(null, shadowOf(act).getNextStartedActivity());
        assertEquals("未授予权限，不可使用", toast());
    }

    @Test
    @Config(shadows = RefusingSystem.class)
    public void displayKeepScreenWithoutWriteSettingsToasts() {
        DisplayActivity act = Robolectric.setupActivity(DisplayActivity.class);
        // The permission is denied only after setup, so the activity is created normally. The
        // guarded putInt then throws, and the screen must turn that into the no-permission toast.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_SETTINGS);
        ((HeySingleItemWithSwitch) act.binding.hsiScreenOffColorInversion).performClick();
        assertEquals("未授予权限，不可使用", toast());
    }

    @Test
    public void rotationShowsAndWrites() throws Exception {
        // A user_rotation of 2 must preselect the 180-degree button when the screen opens.
        Settings.System.putInt(cr, "user_rotation", 2);
        RotationActivity act = Robolectric.setupActivity(RotationActivity.class);
        assertTrue(((RadioButton) act.binding.rotation180Button).isChecked());
        ((RadioButton) act.binding.rotation90Button).performClick();
        // Choosing 90 writes 1 and also sets accelerometer_rotation to 0, which turns auto-rotate
        // off.
        assertEquals(1, Settings.System.getInt(cr, "user_rotation"));
        assertEquals(0, Settings.System.getInt(cr, "accelerometer_rotation"));
        ((RadioButton) act.binding.rotation0Button).performClick();
        assertEquals(0, Settings.System.getInt(cr, "user_rotation"));
    }

    @Test
    public void fontAndTimeoutConfirm() throws Exception {
        SetFontActivity font = Robolectric.setupActivity(SetFontActivity.class);
        ((EditText) font.findViewById(R.id.value_input)).setText("abc");
        // Non-numeric input gives the invalid-value toast and writes nothing.
        font.findViewById(R.id.confirm_button).performClick();
        assertEquals("请输入有效的数值", toast());
        ((EditText) font.findViewById(R.id.value_input)).setText(" 1.3 ");
        // Surrounding spaces are trimmed before parsing, so " 1.3 " is stored as 1.3.
        font.findViewById(R.id.confirm_button).performClick();
        assertEquals(1.3f, Settings.System.getFloat(cr, "font_scale"), 0.001f);
        assertEquals("设置成功", toast());

        SetTimeActivity time = Robolectric.setupActivity(SetTimeActivity.class);
        ((EditText) time.findViewById(R.id.value_input)).setText("45");
        // The timeout screen takes seconds: 45 is stored as 45000 ms.
        time.findViewById(R.id.confirm_button).performClick();
        assertEquals(45000, Settings.System.getInt(cr, "screen_off_timeout"));
    }

    @Test
    @Config(shadows = RefusingSecure.class)
    public void densityWriteResetAndRefusal() {
        SetDensityActivity act = Robolectric.setupActivity(SetDensityActivity.class);
        ((EditText) act.findViewById(R.id.value_input)).setText("320");
        // With RefusingSecure active but the permission still granted, confirm stores the typed
        // density as a string.
        act.findViewById(R.id.confirm_button).performClick();
        assertEquals("320", Settings.Secure.getString(cr, "display_density_forced"));
        // Reset writes an empty string instead of removing the key, then shows a toast.
        act.findViewById(R.id.reset_button).performClick();
        assertEquals("", Settings.Secure.getString(cr, "display_density_forced"));
        assertEquals("已重置为系统默认值", toast());

        // Once the permission is denied, confirm opens NoteActivity carrying the density
        // permission message. The guarded write never lands, so the stored value stays empty.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_SECURE_SETTINGS);
        act.findViewById(R.id.confirm_button).performClick();
        Intent note = shadowOf(act).getNextStartedActivity();
        assertEquals(NoteActivity.class.getName(), note.getComponent().getClassName());
        assertEquals(app.getText(R.string.density_permission_message).toString(), note.getCharSequenceExtra("message").toString());
        assertEquals("", Settings.Secure.getString(cr, "display_density_forced"));
    }
}
