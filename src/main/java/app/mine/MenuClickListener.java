/*
 * Maps a tap on a settings row to an action, using an index fixed at construction. Indexes 0 and 2
 * to 7 each open one activity through SettingsFragment.openActivity. Index 1 starts a new thread
 * running an ActionRunnable built with 8 and the fragment. Every other index, including the 8
 * given to the permission row, calls requestPermission.
 */
package app.mine;

import android.view.View;

import app.wearable.ActionRunnable;

import com.dorderia.owplus.activity.AccessibilityActivity;
import com.dorderia.owplus.activity.DisplayActivity;
import com.dorderia.owplus.activity.FTPActivity;
import com.dorderia.owplus.activity.InfoActivity;
import com.dorderia.owplus.activity.SoundActivity;
import com.dorderia.owplus.activity.StartActivity;
import com.dorderia.owplus.activity.SystemPlusActivity;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * Must match a case below. There is no range check, and unknown values fall through to the
     * permission request.
     */
    public final int index;
    public final SettingsFragment fragment;

    public MenuClickListener(SettingsFragment settingsFragment, int i) {
        this.index = i;
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                SettingsFragment.openActivity(this.fragment, DisplayActivity.class);
                return;
            case 1:
                SettingsFragment settingsFragment = this.fragment;
                // getClass() only dereferences the fragment here, so a null fragment throws before
                // the thread is created.
                settingsFragment.getClass();
                new Thread(new ActionRunnable(8, settingsFragment)).start();
                return;
            case 2:
                SettingsFragment.openActivity(this.fragment, SoundActivity.class);
                return;
            case 3:
                SettingsFragment.openActivity(this.fragment, StartActivity.class);
                return;
            case 4:
                SettingsFragment.openActivity(this.fragment, FTPActivity.class);
                return;
            case 5:
                SettingsFragment.openActivity(this.fragment, InfoActivity.class);
                return;
            case 6:
                SettingsFragment.openActivity(this.fragment, AccessibilityActivity.class);
                return;
            case 7:
                SettingsFragment.openActivity(this.fragment, SystemPlusActivity.class);
                return;
            // Index 8, which SettingsFragment assigns to its permission row, arrives here.
            default:
                this.fragment.requestPermission();
                return;
        }
    }
}
