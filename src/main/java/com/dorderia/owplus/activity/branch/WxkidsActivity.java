package com.dorderia.owplus.activity.branch;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.ActivityBinding;
import app.wearable.ActionRunnable;

import com.dorderia.owplus.R;

/** Hidden screen opened from OtherActivity once unlocked; it shows its title bar. */
public final class WxkidsActivity extends AppCompatActivity {
    public ActivityBinding common;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View root = getLayoutInflater().inflate(R.layout.activity_wxkids, null, false);
        setContentView(root);
        this.common = new ActivityBinding(4);
        root.post(new ActionRunnable(6, this));
    }
}
