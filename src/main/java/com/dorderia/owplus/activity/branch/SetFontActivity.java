/*
 * Shows the current system font_scale as the hint of a text field. It then hands the field to
 * SettingsClickListener mode 1 when the confirm button is pressed.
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

public final class SetFontActivity extends AppCompatActivity {
    public static final int defaultValue = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492898);
        MMKV.defaultMMKV();
        new Handler(Looper.getMainLooper());
        View object = this.findViewById(2131296355);
        ((HeyBackTitleBar) object).bindBackClick(this);
        EditText editText = (EditText) this.findViewById(2131296527);
        View viewById = (HeyShapeButton) this.findViewById(2131296343);
        // The value is 1.0 when the setting is unset. Float concatenation prints "当前: 1.0", and
        // 1.15 prints "当前: 1.15".
        String str = "当前: " + Settings.System.getFloat(getContentResolver(), "font_scale", 1.0F);
        editText.setHint(str);
        viewById.setOnClickListener(new SettingsClickListener(editText, this, 1));
    }
}
