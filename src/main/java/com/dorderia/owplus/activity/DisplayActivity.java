/*
 * Runs the display settings screen. Four items pass clicks to DisplayClickListener, and three
 * switches report changes to DisplayToggleListener. Switch states are not stored here;
 * refreshSwitches recomputes them from MMKV and system settings, once in onCreate before any
 * listener exists and again on every onResume. refreshSwitches lets any failure to read a setting
 * escape unchanged, so a missing system value ends onCreate or onResume with that exception.
 */
package com.dorderia.owplus.activity;

import app.accessibility.DisplayClickListener;
import app.accessibility.DisplayToggleListener;

import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ActivityBinding;

import com.heytap.wearable.support.widget.HeyBackTitleBar;
import com.heytap.wearable.support.widget.HeySingleDefaultItem;
import com.heytap.wearable.support.widget.HeySingleItemWithSwitch;
import com.dorderia.owplus.R;
import com.tencent.mmkv.MMKV;

import androidx.appcompat.app.AppCompatActivity;

import display.ActivityDisplayBinding;

import kotlin.jvm.internal.Intrinsics;

import viewbinding.ViewFinder;

public final class DisplayActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE;

    /**
     * Set in onCreate. Every read goes through a guard that throws if it is still unset.
     */
    public ActivityDisplayBinding binding;

    /**
     * Supplies the stored darkMode flag. A null instance keeps the dark-mode switch off.
     */
    public final MMKV mmkv;
    public final ActivityBinding activityBinding;

    static {
        DEFAULT_CODE = 0;
    }

    public DisplayActivity() {
        this.mmkv = MMKV.defaultMMKV();
        this.activityBinding = new ActivityBinding(4);
    }

    /**
     * Checks eight views in this order: title bar, dark-mode switch, day, keep-brightness switch,
     * night, screen-off inversion switch, screen timeout, turns-off inversion. The first missing
     * one is named in the exception. The title bar is required but not kept in the binding.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        int i;
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(R.layout.activity_display, (ViewGroup) null, false);
        if (((HeyBackTitleBar) ViewFinder.findChildViewById(inflate, R.id.title_bar)) != null) {
            HeySingleItemWithSwitch heySingleItemWithSwitch = (HeySingleItemWithSwitch) ViewFinder.findChildViewById(inflate, R.id.hsi_dark_mode);
            if (heySingleItemWithSwitch != null) {
                HeySingleDefaultItem heySingleDefaultItem = (HeySingleDefaultItem) ViewFinder.findChildViewById(inflate, R.id.hsi_day);
                if (heySingleDefaultItem != null) {
                    HeySingleItemWithSwitch heySingleItemWithSwitch2 = (HeySingleItemWithSwitch) ViewFinder.findChildViewById(inflate, R.id.hsi_keep_the_brightness_of_the_screen);
                    if (heySingleItemWithSwitch2 != null) {
                        HeySingleDefaultItem heySingleDefaultItem2 = (HeySingleDefaultItem) ViewFinder.findChildViewById(inflate, R.id.hsi_night);
                        if (heySingleDefaultItem2 != null) {
                            HeySingleItemWithSwitch heySingleItemWithSwitch3 = (HeySingleItemWithSwitch) ViewFinder.findChildViewById(inflate, R.id.hsi_screen_off_color_inversion);
                            if (heySingleItemWithSwitch3 != null) {
                                HeySingleDefaultItem heySingleDefaultItem3 = (HeySingleDefaultItem) ViewFinder.findChildViewById(inflate, R.id.hsi_screen_timeout);
                                if (heySingleDefaultItem3 != null) {
                                    HeySingleDefaultItem heySingleDefaultItem4 = (HeySingleDefaultItem) ViewFinder.findChildViewById(inflate, R.id.hsi_screen_turns_off_color_inversion);
                                    if (heySingleDefaultItem4 != null) {
                                        this.binding = new ActivityDisplayBinding((ConstraintLayout) inflate, heySingleItemWithSwitch, heySingleDefaultItem, heySingleItemWithSwitch2, heySingleDefaultItem2, heySingleItemWithSwitch3, heySingleDefaultItem3, heySingleDefaultItem4);
                                        setContentView((ConstraintLayout) inflate);
                                        this.activityBinding.getClass();
                                        ActivityBinding.attach(this);
                                        // Runs before any toggle listener is attached, so setting
                                        // the initial checked states here triggers none of them.
                                        refreshSwitches();
                                        ActivityDisplayBinding displayBinding = this.binding;
                                        if (displayBinding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        // DisplayClickListener codes 0 to 3 go, in order, to
                                        // screen timeout, night, turns-off inversion and day.
                                        DisplayClickListener clickListener = new DisplayClickListener(this, 0);
                                        ((HeySingleDefaultItem) displayBinding.hsiScreenTimeout).setOnClickListener(clickListener);
                                        ActivityDisplayBinding displayBinding2 = this.binding;
                                        if (displayBinding2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        DisplayClickListener clickListener2 = new DisplayClickListener(this, 1);
                                        ((HeySingleDefaultItem) displayBinding2.hsiNight).setOnClickListener(clickListener2);
                                        ActivityDisplayBinding displayBinding3 = this.binding;
                                        if (displayBinding3 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        DisplayClickListener clickListener3 = new DisplayClickListener(this, 2);
                                        ((HeySingleDefaultItem) displayBinding3.hsiScreenTurnsOffColorInversion).setOnClickListener(clickListener3);
                                        ActivityDisplayBinding displayBinding4 = this.binding;
                                        if (displayBinding4 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        DisplayClickListener clickListener4 = new DisplayClickListener(this, 3);
                                        ((HeySingleDefaultItem) displayBinding4.hsiDay).setOnClickListener(clickListener4);
                                        // Toggle listeners are set on each item's inner HeySwitch,
                                        // not on the row. Codes 0, 1 and 2 belong to dark mode,
                                        // screen-off inversion and keep-brightness.
                                        ActivityDisplayBinding displayBinding5 = this.binding;
                                        if (displayBinding5 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        ((HeySingleItemWithSwitch) displayBinding5.hsiDarkMode).getHeySwitch().setOnCheckedChangeListener(new DisplayToggleListener(this, 0));
                                        ActivityDisplayBinding displayBinding6 = this.binding;
                                        if (displayBinding6 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        ((HeySingleItemWithSwitch) displayBinding6.hsiScreenOffColorInversion).getHeySwitch().setOnCheckedChangeListener(new DisplayToggleListener(this, 1));
                                        ActivityDisplayBinding displayBinding7 = this.binding;
                                        if (displayBinding7 != null) {
                                            ((HeySingleItemWithSwitch) displayBinding7.hsiKeepTheBrightnessOfTheScreen).getHeySwitch().setOnCheckedChangeListener(new DisplayToggleListener(this, 2));
                                            return;
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    }
                                    // Reached when only the last item is missing. Each else below
                                    // maps a failed check to its ID.
                                    i = R.id.hsi_screen_turns_off_color_inversion;
                                } else {
                                    i = R.id.hsi_screen_timeout;
                                }
                            } else {
                                i = R.id.hsi_screen_off_color_inversion;
                            }
                        } else {
                            i = R.id.hsi_night;
                        }
                    } else {
                        i = R.id.hsi_keep_the_brightness_of_the_screen;
                    }
                } else {
                    i = R.id.hsi_day;
                }
            } else {
                i = R.id.hsi_dark_mode;
            }
        } else {
            i = R.id.title_bar;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Re-reads the settings every time the screen returns to the foreground. Unlike the refresh in
     * onCreate, the toggle listeners are already attached by now.
     */
    @Override
    public final void onResume() {
        super.onResume();
        refreshSwitches();
    }

    /**
     * Derives all three switch states from current values each time and writes nothing back to
     * MMKV or settings.
     */
    public final void refreshSwitches() {
        try {
            ActivityDisplayBinding displayBinding = this.binding;
            if (displayBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Dark mode shows on only if mmkv exists, darkMode is stored true, and
            // screen_brightness is exactly 1; a brightness of 128, for example, leaves it off. The
            // && chain stops early, so when darkMode is false the brightness setting is never read
            // and cannot throw.
            MMKV mmkv = this.mmkv;
            ((HeySingleItemWithSwitch) displayBinding.hsiDarkMode).getHeySwitch().setChecked(mmkv != null && mmkv.getBoolean("darkMode", false) && Settings.System.getInt(getContentResolver(), "screen_brightness") == 1);
            // The screen-off inversion switch is on only when screen_off_timeout is exactly
            // 999000; a value of 30000 leaves it off. This getInt has no default, so a missing
            // setting throws SettingNotFoundException.
            ActivityDisplayBinding displayBinding2 = this.binding;
            if (displayBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((HeySingleItemWithSwitch) displayBinding2.hsiScreenOffColorInversion).getHeySwitch().setChecked(Settings.System.getInt(getContentResolver(), "screen_off_timeout") == 999000);
            // The keep-brightness switch follows the secure
            // accessibility_display_inversion_enabled value. It defaults to 0, so an absent
            // setting shows the switch off instead of throwing.
            ActivityDisplayBinding displayBinding3 = this.binding;
            if (displayBinding3 != null) {
                ((HeySingleItemWithSwitch) displayBinding3.hsiKeepTheBrightnessOfTheScreen).getHeySwitch().setChecked(Settings.Secure.getInt(getContentResolver(), "accessibility_display_inversion_enabled", 0) == 1);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } catch (Throwable th) {
            // Catches everything, including the binding guards' own exceptions, and rethrows it
            // unchanged.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions such as Settings.SettingNotFoundException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so the original throwable is thrown as is.
        // The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
