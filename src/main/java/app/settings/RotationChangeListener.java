/*
 * Maps the checked button id to a rotation value and writes it to System settings.
 */
package app.settings;

import android.provider.Settings;
import android.widget.RadioGroup;

import com.dorderia.owplus.activity.branch.RotationActivity;

/** Writes the checked rotation (0..3) with auto-rotation off. */
public final class RotationChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final RotationActivity activity;

    public RotationChangeListener(RotationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        int rotation;
        if (checkedId == 2131296541) {
            rotation = 0;
        } else if (checkedId == 2131296614) {
            rotation = 1;
        } else if (checkedId == 2131296629) {
            rotation = 2;
        } else if (checkedId == 2131296630) {
            rotation = 3;
        } else {
            // An unknown id returns before anything is written.
            return;
        }
        // Auto-rotation is switched off first; while it is on, the sensor decides the orientation
        // and user_rotation is not applied.
        Settings.System.putInt(this.activity.getContentResolver(), "accelerometer_rotation", 0);
        Settings.System.putInt(this.activity.getContentResolver(), "user_rotation", rotation);
    }
}
