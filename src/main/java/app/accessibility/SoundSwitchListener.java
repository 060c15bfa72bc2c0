/*
 * Responds to sound-related switches on the sound screen, with the switch chosen by the action
 * code. Code 0 toggles a silent mode that saves the music volume before muting and restores it
 * when turned off. Code 1 and any other code write the switch state directly to system settings as
 * 1 or 0.
 */
package app.accessibility;

import android.provider.Settings;
import android.widget.CompoundButton;

import com.dorderia.owplus.activity.SoundActivity;
import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

public final class SoundSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;

    public final SoundActivity activity;

    public SoundSwitchListener(SoundActivity soundActivity, int i) {
        this.action = i;
        this.activity = soundActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SoundActivity activity = this.activity;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                MMKV store = activity.store;
                try {
                    if (!isChecked) {
                        // Restores the volume saved when silence was turned on, or 3 if none was
                        // ever saved.
                        int last_music_volume = store.getInt("last_music_volume", 3);
                        // Ringer mode 2 is AudioManager.RINGER_MODE_NORMAL, and stream 3 is
                        // STREAM_MUSIC; flag 1 shows the volume UI as the level changes.
                        activity.getAudioManager().setRingerMode(2);
                        activity.getAudioManager().setStreamVolume(3, last_music_volume, 1);
                        Settings.System.putInt(activity.getContentResolver(), "vibrate_mode", 1);
                    } else {
                        // The current music volume is saved before muting so that turning the
                        // switch off can bring it back; ringer mode 0 is silent.
                        store.putInt("last_music_volume", activity.getAudioManager().getStreamVolume(3));
                        activity.getAudioManager().setRingerMode(0);
                        activity.getAudioManager().setStreamVolume(3, 0, 0);
                        Settings.System.putInt(activity.getContentResolver(), "vibrate_mode", 0);
                    }
                } catch (Exception e) {
                    // Any failure, such as a refused settings write, is only printed; the switch
                    // keeps the user's new position.
                    e.printStackTrace();
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                if (isChecked) {
                    Settings.System.putInt(activity.getContentResolver(), "sound_effects_enabled", 1);
                    return;
                } else {
                    Settings.System.putInt(activity.getContentResolver(), "sound_effects_enabled", 0);
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                // This one writes to the Global table, not System, so it needs write access to
                // Global settings.
                Settings.Global.putInt(activity.getContentResolver(), "power_sounds_enabled", isChecked ? 1 : 0);
                return;
        }
    }
}
