/*
 * Handles the switches on the shortcut screen, with the switch chosen by the action code. Code 0
 * is the master switch: turning it on backs up the current system shortcut package and class into
 * the store and shows the options, and turning it off writes the backup back and hides them. The
 * other codes each set a fixed package and class pair as the shortcut target, or clear it when
 * unchecked, and then tell the activity which option is now active. Every branch returns without
 * effect while activity.updating is set, so switch changes made under that flag are not treated as
 * user choices.
 */
package app.accessibility;

import app.ui.feedback.CustomToast;

import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.dorderia.owplus.activity.StartActivity;
import com.tencent.mmkv.MMKV;

import client.dispatch.SettingsBinding;

import kotlin.jvm.internal.Intrinsics;

public final class StartSwitchListener implements CompoundButton.OnCheckedChangeListener {
                    public final int action;
                    public final StartActivity activity;

                    public StartSwitchListener(StartActivity startActivity, int i) {
                        this.action = i;
                        this.activity = startActivity;
                    }

                    @Override
                    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        StartActivity activity = this.activity;
                        switch (action) {
                            case 0:
                                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                                if (activity.updating) {
                                    return;
                                }
                                MMKV mmkv = activity.store;
                                // The master switch state is saved before any other work, so it is
                                // saved even if the steps below fail.
                                mmkv.encode("generalSwitch", isChecked);
                                if (isChecked) {
                                    // 备份当前配置
                                    String currentPackage = Settings.System.getString(activity.getContentResolver(), "double_shortcut_package_name");
                                    String currentClass = Settings.System.getString(activity.getContentResolver(), "double_shortcut_class_name");
                                    mmkv.encode("PKG_Backup", currentPackage);
                                    mmkv.encode("CLS_Backup", currentClass);

                                    CustomToast.showText(activity, "已备份当前配置，关闭即可恢复", 0);
                                    SettingsBinding settingsBinding = activity.binding;
                                    if (settingsBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    ((LinearLayout) settingsBinding.optionsLayout).setVisibility(0);
                                    // Refreshes the option switches from the activity's current
                                    // shortcut type rather than forcing one.
                                    activity.updateShortcutSwitches(activity.getShortcutType());
                                } else {
                                    // 恢复备份的配置
                                    String toPackage = mmkv.decodeString("PKG_Backup");
                                    // A missing backup becomes an empty string, so the restore
                                    // passes empty strings, not the nulls the preset switches pass
                                    // when cleared.
                                    if (toPackage == null) {
                                        toPackage = "";
                                    }
                                    String toClass = mmkv.decodeString("CLS_Backup");
                                    if (toClass == null) {
                                        toClass = "";
                                    }

                                    activity.setShortcut(toPackage, toClass);

                                    CustomToast.showText(activity, "已恢复配置", 0);
                                    SettingsBinding settingsBinding2 = activity.binding;
                                    if (settingsBinding2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    ((LinearLayout) settingsBinding2.optionsLayout).setVisibility(8);
                                    // Passing null marks no option as active, so the option
                                    // switches all show as off.
                                    activity.updateShortcutSwitches(null);
                                }
                                return;
                            case 1:
                                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                                if (activity.updating) {
                                    return;
                                }
                                if (isChecked) {
                                    // Points the shortcut back at this app's own main activity and
                                    // marks selfStart as the active option.
                                    activity.setShortcut("com.dorderia.owplus", "com.dorderia.owplus.MainActivity");
                                    activity.updateShortcutSwitches("selfStart");
                                    return;
                                } else {
                                    // 清除设置
                                    activity.setShortcut(null, null);
                                    activity.updateShortcutSwitches(null);
                                    return;
                                }
                            case 2:
                                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                                if (!activity.updating) {
                                    if (isChecked) {
                                        // This switch sets a fixed package and activity pair from
                                        // another app and marks wxPayStart as the active option.
                                        activity.setShortcut("com.tencent.wechatkids", "com.tencent.wechatkids.ui.pay.PayActivity");
                                        activity.updateShortcutSwitches("wxPayStart");
                                    } else {
                                        // 清除设置
                                        activity.setShortcut(null, null);
                                        activity.updateShortcutSwitches(null);
                                    }
                                    return;
                                }
                                return;
                            default:
                                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                                if (!activity.updating) {
                                    if (isChecked) {
                                        // This switch points the shortcut at the launcher's
                                        // recent-tasks activity and marks recentTask as the active
                                        // option.
                                        activity.setShortcut("com.heytap.wearable.launcher", "com.android.quickstep.RecentsActivity");
                                        activity.updateShortcutSwitches("recentTask");
                                        return;
                                    } else {
                                        // 清除设置
                                        activity.setShortcut(null, null);
                                        activity.updateShortcutSwitches(null);
                                        return;
                                    }
                                }
                                return;
                        }
                    }
                }
