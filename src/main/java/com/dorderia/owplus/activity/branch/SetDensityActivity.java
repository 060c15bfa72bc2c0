/*
 * Shows the forced display density from Settings.Secure as the hint of a text field. The confirm
 * button passes the field, together with an ActivityBinding built with 4, to
 * SettingsClickListener, and the reset button gets ClickAction mode 3.
 */
package com.dorderia.owplus.activity.branch;

import app.ui.feedback.ClickAction;

import app.settings.SettingsClickListener;

import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import app.binding.ActivityBinding;

import com.heytap.wearable.support.widget.HeyShapeButton;
import com.tencent.mmkv.MMKV;

import androidx.appcompat.app.AppCompatActivity;

public final class SetDensityActivity extends AppCompatActivity {
    public static final int defaultValue = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492896);
        ActivityBinding densityAction = new ActivityBinding(4);
        ActivityBinding.attach(this);
        MMKV.defaultMMKV();
        EditText editText = (EditText) this.findViewById(2131296527);
        View id_confirm = (HeyShapeButton) this.findViewById(2131296343);
        View id_reset = (HeyShapeButton) this.findViewById(2131296627);
        String string = Settings.Secure.getString(getContentResolver(), "display_density_forced");
        // The secure setting reads as null when it was never set. Null and empty are both shown as
        // the device default.
        if (string == null) {
            string = "";
        }
        if (string.equals("")) {
            editText.setHint("当前: 设备默认值");
        } else {
            editText.setHint("当前: ".concat(string));
        }
        id_confirm.setOnClickListener(new SettingsClickListener(densityAction, this, editText));
        id_reset.setOnClickListener(new ClickAction(this, 3));
    }
}
