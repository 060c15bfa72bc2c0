/*
 * Shows the system screen_off_timeout, in seconds, as a text-field hint. The field is handed to
 * SettingsClickListener mode 2 when the confirm button is pressed.
 */
package com.dorderia.owplus.activity.branch;

import app.settings.SettingsClickListener;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.heytap.wearable.support.widget.HeyBackTitleBar;
import com.heytap.wearable.support.widget.HeyShapeButton;
import com.tencent.mmkv.MMKV;

import androidx.appcompat.app.AppCompatActivity;

public final class SetTimeActivity extends AppCompatActivity {
    public static final int defaultValue = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492913);
        MMKV.defaultMMKV();
        new Handler(Looper.getMainLooper());
        View object = this.findViewById(2131296355);
        ((HeyBackTitleBar) object).bindBackClick(this);
        EditText editText = (EditText) this.findViewById(2131296527);
        View viewById = (HeyShapeButton) this.findViewById(2131296343);
        // Division binds tighter than +, so the milliseconds are divided before concatenation.
        // 30000, which is also the default when unset, shows "30秒", and 15500 truncates to "15秒".
        String string2 = "当前: " + Settings.System.getInt(this.getContentResolver(), "screen_off_timeout", 30000) / 1000 + "秒";
        editText.setHint(string2);
        viewById.setOnClickListener(new SettingsClickListener(editText, this, 2));
    }
}
