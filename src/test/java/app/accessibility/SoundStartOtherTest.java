/*
 * Robolectric tests for three settings screens, with write access to System and Secure settings
 * granted up front. Each test taps rows through the activity's binding. It checks the System,
 * Global or Secure values and the MMKV keys those taps write, the toasts shown, and the
 * NoteActivity started by the info rows. The last test revokes the Secure permission to check how
 * refusals are handled.
 */
package app.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import app.settings.SettingsScreensTest;

import com.dorderia.owplus.R;
import com.dorderia.owplus.activity.OtherActivity;
import com.dorderia.owplus.activity.SoundActivity;
import com.dorderia.owplus.activity.StartActivity;
import com.dorderia.owplus.activity.branch.NoteActivity;
import com.dorderia.owplus.activity.branch.WxkidsActivity;
import com.heytap.wearable.support.widget.HeySingleItemWithSwitch;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The Sound, Start (double-press shortcut) and Other screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingsScreensTest.RefusingSecure.class)
public class SoundStartOtherTest {
    private Application app;
    private ContentResolver cr;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        cr = app.getContentResolver();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SETTINGS, Manifest.permission.WRITE_SECURE_SETTINGS);
    }

    private static Intent note(Activity act, int message) {
        // getNextStartedActivity consumes the intent, so consecutive calls check launches in
        // order; a missing launch fails with a NullPointerException.
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertEquals(NoteActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(act.getText(message).toString(), intent.getCharSequenceExtra("message").toString());
        return intent;
    }

    @Test
    public void soundSwitchesAndNote() throws Exception {
        AudioManager audio = (AudioManager) app.getSystemService(AudioManager.class);
        // Seeds music volume 7 so muting has a value to save and later restore.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        SoundActivity act = Robolectric.setupActivity(SoundActivity.class);
        // Each title names what its switch is wired to.
        assertEquals("静音模式", ((HeySingleItemWithSwitch) act.binding.pending).contentView.getText().toString());
        assertEquals("按键音", ((HeySingleItemWithSwitch) act.binding.running).contentView.getText().toString());
        assertEquals("低电量提示音", ((HeySingleItemWithSwitch) act.binding.executor).contentView.getText().toString());
        ((View) act.binding.pending).performClick();
        // Silent mode zeroes the music volume and vibration and stores the old volume, 7, under
        // last_music_volume.
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(0, Settings.System.getInt(cr, "vibrate_mode"));
        assertEquals(7, MMKV.defaultMMKV().getInt("last_music_volume", -1));
        ((View) act.binding.pending).performClick();
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        // The second tap restores the normal ringer, the saved volume 7 and vibration.
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(1, Settings.System.getInt(cr, "vibrate_mode"));

        // Reads the current value with a default of 0, so the check holds whatever the emulated
        // device starts with; the tap must flip it.
        boolean tone = Settings.System.getInt(cr, "sound_effects_enabled", 0) == 1;
        ((View) act.binding.running).performClick();
        assertEquals(tone ? 0 : 1, Settings.System.getInt(cr, "sound_effects_enabled"));
        // This switch writes Global settings, unlike the previous one, which writes System
        // settings.
        boolean low = Settings.Global.getInt(cr, "power_sounds_enabled", 0) == 1;
        ((View) act.binding.executor).performClick();
        assertEquals(low ? 0 : 1, Settings.Global.getInt(cr, "power_sounds_enabled"));
        ((View) act.binding.queue).performClick();
        // The queue row only opens the sound note.
        note(act, R.string.sound_note_message);
    }

    @Test
    public void startShortcutBackupPresetsSaveAndNote() throws Exception {
        // Seeds an existing shortcut, com.a/com.a.Main; turning the general switch on must back it
        // up, and turning it off must restore it.
        Settings.System.putString(cr, "double_shortcut_package_name", "com.a");
        Settings.System.putString(cr, "double_shortcut_class_name", "com.a.Main");
        StartActivity act = Robolectric.setupActivity(StartActivity.class);
        View options = (View) act.binding.optionsLayout;
        // The options stay hidden until the general switch is on.
        assertEquals(View.GONE, options.getVisibility());

        ((View) act.binding.generalSwitch).performClick();
        // Turning the switch on records it in MMKV and backs up the seeded package under
        // PKG_Backup before showing the options.
        assertTrue(MMKV.defaultMMKV().decodeBool("generalSwitch", false));
        assertEquals("com.a", MMKV.defaultMMKV().decodeString("PKG_Backup"));
        assertEquals("已备份当前配置，关闭即可恢复", SettingsScreensTest.toast());
        assertEquals(View.VISIBLE, options.getVisibility());

        HeySingleItemWithSwitch self = (HeySingleItemWithSwitch) act.binding.selfStartSwitch;
        HeySingleItemWithSwitch pay = (HeySingleItemWithSwitch) act.binding.wxPaySwitch;
        self.performClick();
        // Each preset writes its own target into the shortcut settings: this app's main activity,
        // the recents activity, then a package.
        assertEquals("com.dorderia.owplus.MainActivity", Settings.System.getString(cr, "double_shortcut_class_name"));
        ((View) act.binding.recentTaskSwitch).performClick();
        assertEquals("com.android.quickstep.RecentsActivity", Settings.System.getString(cr, "double_shortcut_class_name"));
        pay.performClick();
        assertEquals("com.tencent.wechatkids", Settings.System.getString(cr, "double_shortcut_package_name"));
        // Presets are exclusive: after the last tap only that preset's switch stays checked.
        assertFalse(self.getHeySwitch().isChecked());
        assertFalse(((HeySingleItemWithSwitch) act.binding.recentTaskSwitch).getHeySwitch().isChecked());
        assertTrue(pay.getHeySwitch().isChecked());

        ((EditText) act.binding.packageNameInput).setText(" com.x ");
        ((EditText) act.binding.classNameInput).setText("");
        ((View) act.binding.shortcutButton).performClick();
        // An empty class name is refused with a toast.
        assertEquals("包名或类名不能为空", SettingsScreensTest.toast());
        ((EditText) act.binding.classNameInput).setText(" com.x.Main");
        ((View) act.binding.shortcutButton).performClick();
        assertEquals("保存成功", SettingsScreensTest.toast());
        // Input is trimmed before saving, so " com.x " is stored as com.x.
        assertEquals("com.x", Settings.System.getString(cr, "double_shortcut_package_name"));
        assertEquals("com.x.Main", Settings.System.getString(cr, "double_shortcut_class_name"));
        // A custom target matches no preset, so the preset switch turns off.
        assertFalse(pay.getHeySwitch().isChecked());

        ((View) act.binding.generalSwitch).performClick();
        // Turning the general switch off writes the backed-up pair back and hides the options.
        assertEquals("com.a", Settings.System.getString(cr, "double_shortcut_package_name"));
        assertEquals("com.a.Main", Settings.System.getString(cr, "double_shortcut_class_name"));
        assertEquals("已恢复配置", SettingsScreensTest.toast());
        assertEquals(View.GONE, options.getVisibility());

        ((View) act.binding.classInfo).performClick();
        note(act, R.string.shortcut_note_message);
    }

    @Test
    public void otherTogglesImesRefusalAndHiddenRow() throws Exception {
        // Seeds one enabled IME; the IME row must keep it first and add its entries after it.
        Settings.Secure.putString(cr, "enabled_input_methods", "com.example/.Ime");
        OtherActivity act = Robolectric.setupActivity(OtherActivity.class);
        assertEquals(View.GONE, ((View) act.binding.wxkidsItem).getVisibility());
        ((View) act.binding.item).performClick();
        String imes = Settings.Secure.getString(cr, "enabled_input_methods");
        assertTrue(imes.startsWith("com.example/.Ime:"));
        // Five colon-separated entries means four were appended to the seeded one.
        assertEquals(5, imes.split(":").length);

        ((HeySingleItemWithSwitch) act.binding.touchesSwitch).getHeySwitch().performClick();
        // The touches switch writes both the System setting and an MMKV copy under the same key.
        assertEquals(1, Settings.System.getInt(cr, "show_touches"));
        assertTrue(MMKV.defaultMMKV().decodeBool("show_touches", false));
        ((HeySingleItemWithSwitch) act.binding.lowPowerSwitch).getHeySwitch().performClick();
        // Low power and do-not-disturb are Global settings; magnification below is a Secure one.
        assertEquals(1, Settings.Global.getInt(cr, "low_power"));
        ((HeySingleItemWithSwitch) act.binding.noDisturbSwitch).getHeySwitch().performClick();
        assertEquals(1, Settings.Global.getInt(cr, "no_disturb_mode"));

        HeySingleItemWithSwitch magnification = (HeySingleItemWithSwitch) act.binding.magnificationSwitch;
        magnification.getHeySwitch().performClick();
        assertEquals(1, Settings.Secure.getInt(cr, "accessibility_display_magnification_enabled"));

        // Without the Secure permission, the magnification switch must keep its state.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_SECURE_SETTINGS);
        boolean before = magnification.getHeySwitch().isChecked();
        magnification.getHeySwitch().performClick();
        assertEquals(before, magnification.getHeySwitch().isChecked());
        // The refused switch and the IME row both open the same refusal note, checked in launch
        // order.
        note(act, R.string.disable_text);
        ((View) act.binding.item).performClick();
        note(act, R.string.disable_text);

        // The wxkids row shows only when wxkids_unlock is set before the screen is created, so a
        // fresh activity is built.
        MMKV.defaultMMKV().encode("wxkids_unlock", true);
        OtherActivity unlocked = Robolectric.setupActivity(OtherActivity.class);
        assertEquals(View.VISIBLE, ((View) unlocked.binding.wxkidsItem).getVisibility());
        ((View) unlocked.binding.wxkidsItem).performClick();
        assertEquals(WxkidsActivity.class.getName(), shadowOf(unlocked).getNextStartedActivity().getComponent().getClassName());
    }
}
