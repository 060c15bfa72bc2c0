/*
 * One class serves several confirm buttons, and the constructor picks the kind and which fields
 * are set. Kinds 0 to 2 first read the trimmed field and refuse an empty entry with its own toast.
 * They then parse and range-check the value, write one setting and toast success. A bad number
 * ends in an error toast. A SecurityException from the write opens NoteActivity instead.
 */
package app.settings;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.ActivityBinding;
import app.ui.feedback.CustomToast;

import com.dorderia.owplus.R;
import com.dorderia.owplus.activity.branch.NoteActivity;
import com.dorderia.owplus.activity.branch.SetDensityActivity;

/**
 * Confirm buttons by kind: 0 density (Secure display_density_forced), 1 font scale (System
 * font_scale), 2 screen timeout in seconds (System screen_off_timeout, ms); 3 the update dialog's
 * button, which closes the app when the update is forced.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final EditText input;
    public final Activity activity;
    public final ActivityBinding common;
    public final SettingsState state;

    /**
     * Density form: kind 0, with the common helper.
     */
    public SettingsClickListener(ActivityBinding common, SetDensityActivity activity, EditText input) {
        this(0, input, activity, common, null);
    }

    /**
     * Font or timeout form; the kind is taken as given.
     */
    public SettingsClickListener(EditText input, Activity activity, int kind) {
        this(kind, input, activity, null, null);
    }

    /**
     * Update-dialog form has no input field, so onClick must stop in the kind 3 branch.
     */
    public SettingsClickListener(SettingsState state, AppCompatActivity activity) {
        this(3, null, activity, null, state);
    }

    private SettingsClickListener(int kind, EditText input, Activity activity, ActivityBinding common, SettingsState state) {
        this.kind = kind;
        this.input = input;
        this.activity = activity;
        this.common = common;
        this.state = state;
    }

    @Override
    public final void onClick(View view) {
        Activity act = this.activity;
        if (this.kind == 3) {
            // When the update is not forced, the click does nothing further here.
            if (this.state.forced) {
                act.finishAffinity();
            }
            return;
        }
        String text = this.input.getText().toString().trim();
        // Checked before parsing, so an empty field gets its own message rather than the
        // invalid-number one.
        if (text.length() == 0) {
            CustomToast.showText(act, "请输入数值", 0);
            return;
        }
        try {
            if (this.kind == 0) {
                int density = Integer.parseInt(text);
                // Zero and negative values reuse the NumberFormatException path, so "0" shows the
                // invalid-value toast.
                if (density <= 0) {
                    throw new NumberFormatException();
                }
                Settings.Secure.putString(act.getContentResolver(), "display_density_forced", String.valueOf(density));
            } else if (this.kind == 1) {
                float scale = Float.parseFloat(text);
                // Written negated so that NaN, for which every comparison is false, is also
                // rejected; "1.15" passes.
                if (!(scale > 0)) {
                    throw new NumberFormatException();
                }
                Settings.System.putFloat(act.getContentResolver(), "font_scale", scale);
            } else {
                int seconds = Integer.parseInt(text);
                if (seconds <= 0) {
                    throw new NumberFormatException();
                }
                // Stored in milliseconds, so "30" is written as 30000.
                Settings.System.putInt(act.getContentResolver(), "screen_off_timeout", seconds * 1000);
            }
            CustomToast.showText(act, "设置成功", 0);
        } catch (NumberFormatException e) {
            CustomToast.showText(act, "请输入有效的数值", 0);
        } catch (SecurityException e) {
            Intent intent = new Intent(act, NoteActivity.class);
            intent.putExtra("message", act.getText(this.kind == 0 ? R.string.density_permission_message : R.string.disable_text));
            act.startActivity(intent);
        }
    }
}
