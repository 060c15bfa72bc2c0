/*
 * Configures which app component is stored in the System settings keys
 * double_shortcut_package_name and double_shortcut_class_name. A general on/off flag lives in MMKV
 * under "generalSwitch". refreshState shows the options layout only when that flag is true, then
 * checks whichever of three known targets the stored pair matches. onCreate inflates and checks
 * the views, builds SettingsBinding, attaches StartSwitchListener and StartClickListener instances
 * by index, then calls refreshState, which onResume repeats. setShortcut writes the pair that
 * getShortcutType reads back.
 */
package com.dorderia.owplus.activity;

import app.accessibility.StartSwitchListener;
import app.accessibility.StartClickListener;

import client.dispatch.SettingsBinding;

import android.content.ContentResolver;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ActivityBinding;

import com.heytap.wearable.support.widget.HeyBackTitleBar;
import com.heytap.wearable.support.widget.HeyGroupTitle;
import com.heytap.wearable.support.widget.HeyInformationView;
import com.heytap.wearable.support.widget.HeyShapeButton;
import com.heytap.wearable.support.widget.HeySingleItemWithSwitch;
import com.dorderia.owplus.R;
import com.tencent.mmkv.MMKV;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import viewbinding.ViewFinder;

public final class StartActivity extends AppCompatActivity {
    public static final int defaultCode = 0;
    /**
     * Filled in onCreate; refreshState and updateShortcutSwitches throw through Intrinsics if they
     * run before that.
     */
    public SettingsBinding binding;
    // Set while switches are updated from code so their listeners can ignore the change
    public boolean updating;
    /**
     * Read in refreshState for the "generalSwitch" flag, which defaults to false when absent.
     */
    public final MMKV store = MMKV.defaultMMKV();
    public final ActivityBinding toolbarHelper = new ActivityBinding(4);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent, so the root itself becomes the content view.
        View view = getLayoutInflater().inflate(R.layout.actividade_setup, null, false);

        // Each lookup below fails fast with the resource name of the missing id.
        int viewId = R.id.third_id;
        EditText packageName = (EditText) ViewFinder.findChildViewById(view, R.id.third_id);
        if (packageName == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(viewId));
        }

        viewId = R.id.title_bar;
        HeyBackTitleBar header = (HeyBackTitleBar) ViewFinder.findChildViewById(view, R.id.title_bar);
        if (header == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(viewId));
        }

        viewId = R.id.setting_button;
        HeyShapeButton settingButton = (HeyShapeButton) ViewFinder.findChildViewById(view, R.id.setting_button);
        if (settingButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(viewId));
        }

        viewId = R.id.shortcut_item;
        LinearLayout shortcutItem = (LinearLayout) ViewFinder.findChildViewById(view, R.id.shortcut_item);
        if (shortcutItem == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(viewId));
        }

        viewId = R.id.component_id;
        HeyInformationView component = (HeyInformationView) ViewFinder.findChildViewById(view, R.id.component_id);
        if (component == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(viewId));
        }

        viewId = R.id.key_id;
        HeySingleItemWithSwitch key = (HeySingleItemWithSwitch) ViewFinder.findChildViewById(view, R.id.key_id);
        if (key == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(viewId));
        }

        viewId = R.id.package_name;
        EditText component2 = (EditText) ViewFinder.findChildViewById(view, R.id.package_name);
        if (component2 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(viewId));
        }

        viewId = R.id.self_start;
        HeySingleItemWithSwitch selfStart = (HeySingleItemWithSwitch) ViewFinder.findChildViewById(view, R.id.self_start);
        if (selfStart == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(viewId));
        }

        viewId = R.id.start_wx_pay;
        HeySingleItemWithSwitch wxPay = (HeySingleItemWithSwitch) ViewFinder.findChildViewById(view, R.id.start_wx_pay);
        if (wxPay == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(viewId));
        }

        viewId = R.id.key_id_quituske;
        HeySingleItemWithSwitch recentTask = (HeySingleItemWithSwitch) ViewFinder.findChildViewById(view, R.id.key_id_quituske);
        if (recentTask == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(viewId));
        }

        viewId = R.id.key_type;
        HeyGroupTitle keyType = (HeyGroupTitle) ViewFinder.findChildViewById(view, R.id.key_type);
        if (keyType == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(viewId));
        }

        viewId = R.id.shortcut_ignore;
        HeyGroupTitle shortcutIgnore = (HeyGroupTitle) ViewFinder.findChildViewById(view, R.id.shortcut_ignore);
        if (shortcutIgnore == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(viewId));
        }

        // Argument order must match SettingsBinding's constructor. The title bar and both group
        // titles are checked above but not stored.
        binding = new SettingsBinding(
                (ConstraintLayout) view,
                packageName,
                settingButton,
                shortcutItem,
                component,
                key,
                component2,
                selfStart,
                wxPay,
                recentTask
        );
        setContentView((ConstraintLayout) view);

        toolbarHelper.attach(this);
        ((HeySingleItemWithSwitch) binding.generalSwitch).getHeySwitch().setOnCheckedChangeListener(new StartSwitchListener(this, 0));
        ((HeySingleItemWithSwitch) binding.selfStartSwitch).getHeySwitch().setOnCheckedChangeListener(new StartSwitchListener(this, 1));
        ((HeySingleItemWithSwitch) binding.wxPaySwitch).getHeySwitch().setOnCheckedChangeListener(new StartSwitchListener(this, 2));
        ((HeySingleItemWithSwitch) binding.recentTaskSwitch).getHeySwitch().setOnCheckedChangeListener(new StartSwitchListener(this, 3));

        ((HeyShapeButton) binding.shortcutButton).setOnClickListener(new StartClickListener(this, 0));
        ((HeyInformationView) binding.classInfo).setOnClickListener(new StartClickListener(this, 1));

        // Runs after the switch listeners are attached, which is why refreshState and
        // updateShortcutSwitches raise updating around every setChecked call.
        refreshState();
    }

    @Override
    public final void onResume() {
        super.onResume();

        refreshState();
    }

    /**
     * Returns "selfStart", "wxPayStart", "recentTask" or "other" by comparing both stored keys
     * with three fixed package and class pairs. Both values must match, so package
     * com.tencent.wechatkids with any other class name gives "other".
     */
    public final String getShortcutType() {
        String packageLayout = Settings.System.getString(getContentResolver(), "double_shortcut_package_name");
        // A missing key becomes an empty string, which matches no pair and leads to "other".
        if (packageLayout == null) {
            packageLayout = "";
        }

        String componentLayout = Settings.System.getString(getContentResolver(), "double_shortcut_class_name");
        if (componentLayout == null) {
            componentLayout = "";
        }

        // areEqual is null-safe equality, though after the defaults above neither side is null.
        if (Intrinsics.areEqual(packageLayout, "com.dorderia.owplus") && Intrinsics.areEqual(componentLayout, "com.dorderia.owplus.MainActivity")) {
            return "selfStart";
        }
        // Checked in this order, but the three pairs are distinct, so at most one can match.
        if (Intrinsics.areEqual(packageLayout, "com.tencent.wechatkids")
                && Intrinsics.areEqual(componentLayout, "com.tencent.wechatkids.ui.pay.PayActivity")) {
            return "wxPayStart";
        }
        if (Intrinsics.areEqual(packageLayout, "com.heytap.wearable.launcher")
                && Intrinsics.areEqual(componentLayout, "com.android.quickstep.RecentsActivity")) {
            return "recentTask";
        }
        return "other";
    }

    /**
     * Syncs the general switch and the options visibility from MMKV, then derives the shortcut
     * switches; both parts run with updating raised.
     */
    public final void refreshState(){
        boolean generalEnabled = store.decodeBool("generalSwitch", false);
        // Raised before the guard and the first setChecked, so any listener call during setChecked
        // sees updating as true.
        updating = true;
        SettingsBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return;
        }
            ((HeySingleItemWithSwitch) binding.generalSwitch).getHeySwitch().setChecked(generalEnabled);

            // The options layout is hidden entirely while the general flag is off.
            int visibility = generalEnabled ? View.VISIBLE : View.GONE;
            ((LinearLayout) binding.optionsLayout).setVisibility(visibility);

            // Lowered here; updateShortcutSwitches raises it again on its own.
            updating = false;
        // With the general flag off the type stays null, so all three shortcut switches are
        // unchecked whatever the stored keys say.
        String shortcutType = null;
        if (generalEnabled) {
            // The settings are read only when the general flag is on.
            shortcutType = getShortcutType();
        }
        updateShortcutSwitches(shortcutType);
    }

    /**
     * Writes package, then class, as two separate puts to Settings.System. getShortcutType reports
     * a known type only when both values match one pair.
     */
    public final void setShortcut(final String packageName, final String className) {
        ContentResolver resolver = getContentResolver();
        Settings.System.putString(resolver, "double_shortcut_package_name", packageName);
        Settings.System.putString(resolver, "double_shortcut_class_name", className);
    }

    /**
     * Each switch is checked only when currentType equals its label, so at most one is on, and
     * null or "other" turns all three off. For example, "recentTask" checks only the recent-task
     * switch.
     */
    public final void updateShortcutSwitches(final String currentType) {
        updating = true;
        SettingsBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return;
        }
            ((HeySingleItemWithSwitch) binding.selfStartSwitch).getHeySwitch().setChecked(Intrinsics.areEqual(currentType, "selfStart"));
            ((HeySingleItemWithSwitch) binding.wxPaySwitch).getHeySwitch().setChecked(Intrinsics.areEqual(currentType, "wxPayStart"));
            ((HeySingleItemWithSwitch) binding.recentTaskSwitch).getHeySwitch().setChecked(Intrinsics.areEqual(currentType, "recentTask"));

        // Lowered only after all three switches are set, so no listener call in between sees it as
        // false.
        updating = false;
    }

}
