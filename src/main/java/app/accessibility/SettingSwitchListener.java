/*
 * Turns a tap on a settings switch into a write of 1 or 0 to an Android Settings table, either
 * System, Global or Secure, chosen by a table name fixed at construction. When the write succeeds,
 * the same boolean is mirrored into the activity's store under the same key. When it fails, the
 * switch is flipped back and a note screen explains the problem.
 */
package app.accessibility;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.heytap.wearable.support.widget.HeySwitch;
import com.dorderia.owplus.activity.OtherActivity;
import com.dorderia.owplus.activity.branch.NoteActivity;

public final class SettingSwitchListener implements View.OnClickListener {
                    public final HeySwitch switchView;
                    /**
                     * Matched by exact string: only "System", "Global" and "secure" are
                     * recognised, and any other value writes nothing and takes the failure path.
                     */
                    public final String settingsTable;
                    public final OtherActivity activity;
                    public final String settingKey;

                    public SettingSwitchListener(HeySwitch switchView, String settingsTable, OtherActivity activity, String settingKey) {
                        this.switchView = switchView;
                        this.settingsTable = settingsTable;
                        this.activity = activity;
                        this.settingKey = settingKey;
                    }

    @Override
    public final void onClick(View view) {
        // By the time the click handler runs, the switch already holds its new state, so this is
        // the value the user just chose.
        boolean isChecked = switchView.isChecked();
        boolean success = false;

                            int value = (isChecked ? 1 : 0);

                            switch (settingsTable) {
                                case "System":
                                    try {
                                        Settings.System.putInt(activity.getContentResolver(), settingKey, value);
                                        success = true;
                                    } catch (SecurityException e) {
                                        // A refused write is treated the same as an unknown table,
                                        // with no separate message.
                                        success = false;
                                    }
                                    break;
                                case "Global":
                                    try {
                                        Settings.Global.putInt(activity.getContentResolver(), settingKey, value);
                                        success = true;
                                    } catch (SecurityException e) {
                                        success = false;
                                    }
                                    break;
                                case "secure":
                                    try {
                                        Settings.Secure.putInt(activity.getContentResolver(), settingKey, value);
                                        success = true;
                                    } catch (SecurityException e) {
                                        success = false;
                                    }
                                    break;
                            }

                            // The store is updated only after the system write succeeds, so the
                            // two do not drift apart on failure.
                            if (success) {
                                // 🔧 直接使用 store 字段 - 使用 put 系列方法！
                                activity.store.putBoolean(settingKey, isChecked);
                            } else {
        // 失败时恢复开关状态
        switchView.setChecked(!isChecked);

            // Opens the note screen with a fixed text resource passed as the message extra.
            Intent intent = new Intent(activity, NoteActivity.class);
            intent.putExtra("message", activity.getText(2131689554));
            activity.startActivity(intent);
        }
    }
                    }
