/*
 * Applies switch changes on the display screen to system settings, and first records each new
 * state in the activity's mmkv store. Kind 0 drives a very dark mode by forcing manual brightness
 * at a low level. Kind 1 switches between a long and a short screen-off timeout. Other kinds turn
 * colour inversion on or off. Writes go through Settings.System or Settings.Secure, which need the
 * matching write permission, and only kind 1 catches SecurityException.
 */
package app.accessibility;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CompoundButton;

import app.ui.feedback.CustomToast;
import com.dorderia.owplus.activity.DisplayActivity;
import com.tencent.mmkv.MMKV;

import java.util.Objects;

public final class DisplayToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final DisplayActivity activity;

    public DisplayToggleListener(DisplayActivity displayActivity, int kind) {
        this.kind = kind;
        this.activity = displayActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        DisplayActivity displayActivity = this.activity;
        switch (this.kind) {
            case 0:
                MMKV mmkv = displayActivity.mmkv;
                if (mmkv != null) {
                    // The preference is saved before the system write, whether or not that write
                    // succeeds.
                    mmkv.putBoolean("darkMode", checked);
                }
                if (checked) {
                    MMKV.defaultMMKV();
                    new Handler(Looper.getMainLooper());
                    // Model OWW213 gets brightness level 17 and every other model gets 1.
                    if (Objects.equals(Build.MODEL, "OWW213")) {
                        // Mode 0 is manual, so auto-brightness does not override the fixed level
                        // written next.
                        Settings.System.putInt(displayActivity.getContentResolver(), "screen_brightness_mode", 0);
                        Settings.System.putInt(displayActivity.getContentResolver(), "screen_brightness", 17);
                    } else {
                        Settings.System.putInt(displayActivity.getContentResolver(), "screen_brightness_mode", 0);
                        Settings.System.putInt(displayActivity.getContentResolver(), "screen_brightness", 1);
                    }
                    CustomToast.showText(displayActivity, "开启极暗模式", 0);
                } else {
                    // Switching off only restores level 20 and leaves the brightness mode on
                    // manual.
                    Settings.System.putInt(displayActivity.getContentResolver(), "screen_brightness", 20);
                }
                break;
            case 1:
                MMKV mmkv2 = displayActivity.mmkv;
                if (mmkv2 != null) {
                    mmkv2.putBoolean("keepScreen", checked);
                }
                try {
                    if (checked) {
                        // The timeout is in milliseconds: 999000 is about 16.6 minutes while
                        // keep-screen is on, and 10000 is 10 seconds when it is off.
                        Settings.System.putInt(displayActivity.getContentResolver(), "screen_off_timeout", 999000);
                        break;
                    } else {
                        Settings.System.putInt(displayActivity.getContentResolver(), "screen_off_timeout", 10000);
                        break;
                    }
                } catch (SecurityException e) {
                    CustomToast.showText(displayActivity, "未授予权限，不可使用", 0);
                    break;
                }
            default:
                MMKV mmkv3 = displayActivity.mmkv;
                if (mmkv3 != null) {
                    mmkv3.putBoolean("displayInversion", checked);
                }
                if (checked) {
                    // Writing 1 to this secure setting enables display inversion, and writing 0
                    // disables it.
                    Settings.Secure.putInt(displayActivity.getContentResolver(), "accessibility_display_inversion_enabled", 1);
                    break;
                } else {
                    Settings.Secure.putInt(displayActivity.getContentResolver(), "accessibility_display_inversion_enabled", 0);
                    break;
                }
        }
    }
}
