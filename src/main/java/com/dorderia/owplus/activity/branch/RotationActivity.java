/*
 * Lets the user pick one of four screen rotations, starting from the system "user_rotation" value.
 * onCreate checks each required view, keeps the four buttons and the group in a RotationBinding,
 * and checks the button that matches the current value. Only after that does it attach
 * RotationChangeListener to the group. Because of that order, the initial setChecked cannot reach
 * the listener, and whatever the listener does runs only on the user's own choices.
 */
package com.dorderia.owplus.activity.branch;

import app.dispatch.RotationBinding;

import app.settings.RotationChangeListener;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.binding.ActivityBinding;

import com.heytap.wearable.support.widget.HeyBackTitleBar;
import com.tencent.mmkv.MMKV;

import androidx.appcompat.app.AppCompatActivity;

import viewbinding.ViewFinder;

public final class RotationActivity extends AppCompatActivity {
    public static final int defaultValue = 0;

    public RotationBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = getLayoutInflater().inflate(2131492906, null, false);
        // id always names the view being looked up, so a missing view is reported by its own
        // resource name.
        int id = 2131296355;
        if ((HeyBackTitleBar) ViewFinder.findChildViewById(view, 2131296355) != null) {
            id = 2131296541;
            RadioButton firstButton = (RadioButton) ViewFinder.findChildViewById(view, 2131296541);
            if (firstButton != null) {
                id = 2131296614;
                RadioButton secondButton = (RadioButton) ViewFinder.findChildViewById(view, 2131296614);
                if (secondButton != null) {
                    id = 2131296629;
                    RadioButton thirdButton = (RadioButton) ViewFinder.findChildViewById(view, 2131296629);
                    if (thirdButton != null) {
                        id = 2131296630;
                        RadioButton fourthButton = (RadioButton) ViewFinder.findChildViewById(view, 2131296630);
                        if (fourthButton != null) {
                            id = 2131296644;
                            RadioGroup group = (RadioGroup) ViewFinder.findChildViewById(view, 2131296644);
                            if (group != null) {
                                LinearLayout linearLayout = (LinearLayout) view;
                                this.binding = new RotationBinding(linearLayout, firstButton, secondButton, thirdButton, fourthButton, group);
                                setContentView(linearLayout);
                                MMKV.defaultMMKV();
                                new Handler(Looper.getMainLooper());
                                ActivityBinding.attach(this);
                                // When the setting is absent the read yields 0, which checks
                                // rotation0Button. Values 1, 2 and 3 check the 90, 180 and 270
                                // buttons; for example, 2 checks rotation180Button. Any other
                                // value falls to default and leaves every button unchecked. The
                                // position of default between the cases does not change which case
                                // matches.
                                switch (Settings.System.getInt(getContentResolver(), "user_rotation", 0)) {
                                    case 3: {
                                        ((RadioButton) this.binding.rotation270Button).setChecked(true);
                                        break;
                                    }
                                    default: {
                                        break;
                                    }
                                    case 2: {
                                        ((RadioButton) this.binding.rotation180Button).setChecked(true);
                                        break;
                                    }
                                    case 1: {
                                        ((RadioButton) this.binding.rotation90Button).setChecked(true);
                                        break;
                                    }
                                    case 0: {
                                        ((RadioButton) this.binding.rotation0Button).setChecked(true);
                                    }
                                }
                                // Registered last so that the preset check above is not delivered
                                // to it.
                                RotationChangeListener listener = new RotationChangeListener(this);
                                ((RadioGroup) this.binding.rotationGroup).setOnCheckedChangeListener(listener);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message names the first missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
