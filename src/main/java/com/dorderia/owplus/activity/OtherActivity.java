/*
 * Builds a screen of toggles that mirror Android System, Global and Secure settings, plus two
 * clickable items. onCreate inflates the layout, fails fast if any required child is absent, and
 * wraps the views in OtherBinding. It then attaches listeners: each SettingSwitchListener gets its
 * switch, a table name, this activity and a setting key, and ClickActionListener gets an index of
 * 0 or 1. onResume reads each setting back through readSetting and sets the switches, treating
 * only the value 1 as on. It shows the wxkids item only when an MMKV flag is true.
 */
package com.dorderia.owplus.activity;

import app.accessibility.ClickActionListener;
import app.accessibility.SettingSwitchListener;

import layout.OtherBinding;

import android.content.ContentResolver;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ActivityBinding;

import com.heytap.wearable.support.widget.HeyBackTitleBar;
import com.heytap.wearable.support.widget.HeySingleDefaultItem;
import com.heytap.wearable.support.widget.HeySingleItemWithSwitch;
import com.heytap.wearable.support.widget.HeySwitch;
import com.dorderia.owplus.R;
import com.tencent.mmkv.MMKV;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import viewbinding.ViewFinder;

public final class OtherActivity extends AppCompatActivity {
    /**
     * Returned by readSetting for an unknown table name or any exception, so those cases display
     * as off.
     */
    public static final int defaultCode = 0;
    public OtherBinding binding;
    /**
     * Read only in onResume, for the "wxkids_unlock" flag.
     */
    public final MMKV store = MMKV.defaultMMKV();
    public final ActivityBinding toolbarHelper = new ActivityBinding(4);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent, so the layout root itself is returned and later passed to
        // setContentView.
        View view = getLayoutInflater().inflate(R.layout.actividade_other, null, false);

        // viewId is kept so the exception below can name the missing resource.
        int viewId = R.id.title_bar;
        HeyBackTitleBar header = (HeyBackTitleBar) ViewFinder.findChildViewById(view, R.id.title_bar);
        if (header == null) {
            // Any missing child stops onCreate with an exception naming that id. The title bar is
            // only checked here and is not passed to OtherBinding.
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(viewId));
        }

        viewId = R.id.item;
        HeySingleDefaultItem item = (HeySingleDefaultItem) ViewFinder.findChildViewById(view, R.id.item);
        if (item == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(viewId));
        }

        viewId = R.id.touches_switch;
        HeySingleItemWithSwitch touchesSwitch = (HeySingleItemWithSwitch) ViewFinder.findChildViewById(view, R.id.touches_switch);
        if (touchesSwitch == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(viewId));
        }

        viewId = R.id.low_power_switch;
        HeySingleItemWithSwitch lowPowerSwitch = (HeySingleItemWithSwitch) ViewFinder.findChildViewById(view, R.id.low_power_switch);
        if (lowPowerSwitch == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(viewId));
        }

        viewId = R.id.no_disturb_switch;
        HeySingleItemWithSwitch noDisturbSwitch = (HeySingleItemWithSwitch) ViewFinder.findChildViewById(view, R.id.no_disturb_switch);
        if (noDisturbSwitch == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(viewId));
        }

        viewId = R.id.magnification_switch;
        HeySingleItemWithSwitch magnificationSwitch = (HeySingleItemWithSwitch) ViewFinder.findChildViewById(view, R.id.magnification_switch);
        if (magnificationSwitch == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(viewId));
        }

        viewId = R.id.wxkids_item;
        HeySingleDefaultItem wxkidsItem = (HeySingleDefaultItem) ViewFinder.findChildViewById(view, R.id.wxkids_item);
        if (wxkidsItem == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(viewId));
        }

        // Argument order must match OtherBinding's constructor, or the listeners below would be
        // attached to the wrong views.
        binding = new OtherBinding(
                (ConstraintLayout) view,
                item,
                touchesSwitch,
                lowPowerSwitch,
                noDisturbSwitch,
                magnificationSwitch,
                wxkidsItem
        );
        setContentView((ConstraintLayout) view);

        // Called after setContentView, once the content view is in place.
        toolbarHelper.attach(this);
        // The ClickActionListener below gets index 0, which separates this item from wxkidsItem;
        // that item uses the same listener class with index 1.
        OtherBinding binding = this.binding;
        // binding was assigned just above, so this guard and the identical ones below pass during
        // onCreate.
        if (binding == null){
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return;
        }
        ((HeySingleDefaultItem) binding.item).setOnClickListener(new ClickActionListener(this,0));

        binding = this.binding;
        if (binding == null){
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return;
        }

        HeySwitch heySwitch = ((HeySingleItemWithSwitch) binding.touchesSwitch).getHeySwitch();
        // Throws with the given message if getHeySwitch returned null, before any listener is
        // attached.
        Intrinsics.checkNotNullExpressionValue(heySwitch,"getHeySwitch(...)");
        // Uses the same table name and key that onResume passes to readSetting for this switch, so
        // both refer to one setting.
        SettingSwitchListener touchesSwitchListener = new SettingSwitchListener(heySwitch, "System", this, "show_touches");
        heySwitch.setOnClickListener(touchesSwitchListener);

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return;
        }

        HeySwitch heySwitch2 = ((HeySingleItemWithSwitch) binding.lowPowerSwitch).getHeySwitch();
        Intrinsics.checkNotNullExpressionValue(heySwitch2, "getHeySwitch(...)");
        SettingSwitchListener lowPowerSwitchListener = new SettingSwitchListener(heySwitch2, "Global",this, "low_power");
        heySwitch2.setOnClickListener(lowPowerSwitchListener);

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return;
        }

        HeySwitch heySwitch3 = ((HeySingleItemWithSwitch) binding.noDisturbSwitch).getHeySwitch();
        Intrinsics.checkNotNullExpressionValue(heySwitch3, "getHeySwitch(...)");
        SettingSwitchListener noDisturbSwitchListener = new SettingSwitchListener(heySwitch3,"Global", this, "no_disturb_mode");
        heySwitch3.setOnClickListener(noDisturbSwitchListener);

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return;
        }

        HeySwitch heySwitch4 = ((HeySingleItemWithSwitch) binding.magnificationSwitch).getHeySwitch();
        Intrinsics.checkNotNullExpressionValue(heySwitch4, "getHeySwitch(...)");
        // The lowercase "secure" matches readSetting's case label exactly. String switch matching
        // is case-sensitive, so "Secure" would fall to the default branch and the switch would
        // show as off.
        SettingSwitchListener magnificationSwitchListener = new SettingSwitchListener(heySwitch4,"secure", this, "accessibility_display_magnification_enabled");
        heySwitch4.setOnClickListener(magnificationSwitchListener);

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return;
        }

        ((HeySingleDefaultItem) binding.wxkidsItem).setOnClickListener(new ClickActionListener(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();

        OtherBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return;
        }
        ((HeySingleItemWithSwitch) binding.touchesSwitch).getHeySwitch().setChecked(readSetting("System", "show_touches") == 1);
        ((HeySingleItemWithSwitch) binding.lowPowerSwitch).getHeySwitch().setChecked(readSetting("Global", "low_power") == 1);
        ((HeySingleItemWithSwitch) binding.noDisturbSwitch).getHeySwitch().setChecked(readSetting("Global", "no_disturb_mode") == 1);

        // 0 and 8 are View.VISIBLE and View.GONE, so the item stays hidden unless the flag was
        // stored as true.
        int visibility = store.decodeBool("wxkids_unlock", false) ? 0 : 8;
        ((HeySingleDefaultItem) binding.wxkidsItem).setVisibility(visibility);

        ((HeySingleItemWithSwitch) binding.magnificationSwitch).getHeySwitch().setChecked(readSetting("secure", "accessibility_display_magnification_enabled") == 1);
    }
    /**
     * Picks the Settings table by exact, case-sensitive name and returns its int value, or 0 when
     * the key is absent. For example, ("Global", "low_power") holding 1 makes onResume check the
     * switch, while ("global", "low_power") hits the default branch and returns defaultCode.
     */
    public final int readSetting(final String container, final String key) {
        try {
            ContentResolver resolver = getContentResolver();
            // A null container makes the string switch throw NullPointerException, which the catch
            // below turns into defaultCode.
            switch (container) {
                case "System":
                    return Settings.System.getInt(resolver, key, 0);
                case "Global":
                    return Settings.Global.getInt(resolver, key, 0);
                case "secure":
                    return Settings.Secure.getInt(resolver, key, 0);
                default:
                    return defaultCode;
            }
        } catch (Exception ignored) {
            // Any failed lookup is reported as defaultCode, so onResume never fails on a read and
            // the switch simply shows as off.
            return defaultCode;
        }
    }
}
