/*
 * Shows the intent's "message" string extra in a text view, and binds the title bar's back control
 * to this activity.
 */
package com.dorderia.owplus.activity.branch;

import android.os.Bundle;
import android.widget.TextView;

import com.heytap.wearable.support.widget.HeyBackTitleBar;

import androidx.appcompat.app.AppCompatActivity;

public final class NoteActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492905);
        TextView mc = (TextView) this.findViewById(2131296572);
        HeyBackTitleBar titleBar = (HeyBackTitleBar) this.findViewById(2131296739);
        String extraData = this.getIntent().getStringExtra("message");
        // getStringExtra gives null when no "message" string was sent, so the fixed fallback text
        // is shown instead of an empty view.
        mc.setText(extraData == null ? "未收到消息" : extraData);
        titleBar.bindBackClick(this);
    }
}
