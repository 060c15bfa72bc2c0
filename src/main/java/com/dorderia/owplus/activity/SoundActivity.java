/*
 * Shows a sound settings screen with three switches and an information view. onCreate inflates the
 * layout, checks each child, and wraps the views in a RequestDispatcher. It syncs the switches
 * through refreshState and only then attaches listeners; refreshState runs again in onResume.
 * Going by what refreshState writes, binding.pending holds the ring switch, running the
 * sound-effect switch and executor the low-battery switch, while queue holds the information view.
 */
package com.dorderia.owplus.activity;

import app.dispatch.TaskDispatcher;

import app.accessibility.SoundSwitchListener;

import client.dispatch.RequestDispatcher;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.ui.feedback.ClickAction;

import android.media.AudioManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ActivityBinding;

import com.heytap.wearable.support.widget.HeyBackTitleBar;
import com.heytap.wearable.support.widget.HeyInformationView;
import com.heytap.wearable.support.widget.HeySingleItemWithSwitch;
import com.dorderia.owplus.R;
import com.tencent.mmkv.MMKV;

import androidx.appcompat.app.AppCompatActivity;

import viewbinding.ViewFinder;

public final class SoundActivity extends AppCompatActivity {
    public static final int defaultCode = 0;
    public RequestDispatcher binding;
    /**
     * Built on the first getAudioManager call rather than at construction, with the TaskDispatcher
     * created with index 1 as its initializer.
     */
    public final Lazy audioService = LazyKt.lazy(new TaskDispatcher(1, this));
    public final MMKV store = MMKV.defaultMMKV();
    public final ActivityBinding toolbarHelper = new ActivityBinding(4);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent, so the root itself becomes the content view.
        View view = getLayoutInflater().inflate(R.layout.actividade_others, null, false);

        // Each lookup fails fast with the resource name of the missing id. The title bar is
        // checked but not stored.
        int viewId = R.id.title_bar;
        HeyBackTitleBar header = (HeyBackTitleBar) ViewFinder.findChildViewById(view, R.id.title_bar);
        if (header == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(viewId));
        }

        viewId = R.id.bell_switch;
        HeySingleItemWithSwitch bellSwitch = (HeySingleItemWithSwitch) ViewFinder.findChildViewById(view, R.id.bell_switch);
        if (bellSwitch == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(viewId));
        }

        viewId = R.id.description;
        HeyInformationView description = (HeyInformationView) ViewFinder.findChildViewById(view, R.id.description);
        if (description == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(viewId));
        }

        viewId = R.id.sound_effect_switch;
        HeySingleItemWithSwitch soundEffectSwitch = (HeySingleItemWithSwitch) ViewFinder.findChildViewById(view, R.id.sound_effect_switch);
        if (soundEffectSwitch == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(viewId));
        }

        viewId = R.id.low_battery_switch;
        HeySingleItemWithSwitch lowBatterySwitch = (HeySingleItemWithSwitch) ViewFinder.findChildViewById(view, R.id.low_battery_switch);
        if (lowBatterySwitch == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(viewId));
        }

        // Argument order must match RequestDispatcher's constructor, because the fields read later
        // (pending, running, executor, queue) are cast to the view types expected here.
        binding = new RequestDispatcher(
                (ConstraintLayout) view,
                bellSwitch,
                description,
                soundEffectSwitch,
                lowBatterySwitch
        );
        setContentView((ConstraintLayout) view);

        toolbarHelper.attach(this);

        // Runs before any listener is attached, so this first sync cannot reach a
        // SoundSwitchListener.
        refreshState();

        Object o = binding.queue;
        HeyInformationView queue = (HeyInformationView) o;
        // ClickAction gets index 1 here, while SystemPlusActivity gives its item index 2 of the
        // same class.
        queue.setOnClickListener(new ClickAction(this,1));

        ((HeySingleItemWithSwitch) binding.pending).getHeySwitch().setOnCheckedChangeListener(new SoundSwitchListener(this, 0));
        ((HeySingleItemWithSwitch) binding.running).getHeySwitch().setOnCheckedChangeListener(new SoundSwitchListener(this, 1));
        ((HeySingleItemWithSwitch) binding.executor).getHeySwitch().setOnCheckedChangeListener(new SoundSwitchListener(this, 2));
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshState();
    }
    /**
     * Casts the lazy value; the first call here triggers its creation.
     */
    public final AudioManager getAudioManager() {
        return (AudioManager) audioService.getValue();
    }
    public final void refreshState() {
        // Only RINGER_MODE_SILENT turns the switch on; vibrate and normal both leave it off.
        boolean silentMode = getAudioManager().getRingerMode() == AudioManager.RINGER_MODE_SILENT;

        ((HeySingleItemWithSwitch) binding.pending).getHeySwitch().setChecked(silentMode);

        // A missing key reads as 0, and only exactly 1 counts as on, so a stored 2 would show as
        // off.
        boolean soundEffectOn = Settings.System.getInt(getContentResolver(), "sound_effects_enabled", 0) == 1;
        ((HeySingleItemWithSwitch) binding.running).getHeySwitch().setChecked(soundEffectOn);

        // The same rule applies to the Global table: power_sounds_enabled must equal 1 for the
        // low-battery switch to show on.
        boolean lowBattery = Settings.Global.getInt(getContentResolver(), "power_sounds_enabled", 0) == 1;
        ((HeySingleItemWithSwitch) binding.executor).getHeySwitch().setChecked(lowBattery);
    }
}
