/*
 * Handles the two buttons on the shortcut screen. Code 0 reads a package name and a class name
 * from the two input fields, trims them, saves them as the shortcut target and marks the "other"
 * option as selected. Any other code opens the note screen with a fixed help text.
 */
package app.accessibility;

import app.ui.feedback.CustomToast;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dorderia.owplus.activity.StartActivity;
import com.dorderia.owplus.activity.branch.NoteActivity;

import client.dispatch.SettingsBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class StartClickListener implements View.OnClickListener {
                    public final int action;
                    public final StartActivity activity;

                    public StartClickListener(StartActivity startActivity, int i) {
                        this.action = i;
                        this.activity = startActivity;
                    }

                    @Override
                    public final void onClick(View view) {
                        StartActivity activity = this.activity;
                        switch (action) {
                            case 0:
                                SettingsBinding binding = activity.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // Trimming means that input made only of spaces counts as empty
                                // and is rejected below.
                                String packageName = StringsKt.trim(((EditText) binding.packageNameInput).getText().toString()).toString();

                                SettingsBinding binding2 = activity.binding;
                                if (binding2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                String className = StringsKt.trim(((EditText) binding2.classNameInput).getText().toString()).toString();

                                // Both fields must be non-empty; for example, a package with a
                                // blank class name shows the error toast and saves nothing.
                                if (!(packageName.length() == 0) && !(className.length() == 0)) {
                                    activity.setShortcut(packageName, className);
                                    // Marks "other" as the active option so that the preset
                                    // switches show as off.
                                    activity.updateShortcutSwitches("other");
                                    CustomToast.showText(activity, "保存成功", 0);
                                    return;
                                }
                                CustomToast.showText(activity, "包名或类名不能为空", 0);
                                return;
                            default:
                                // 创建 Intent，传递消息文本
                                Intent intent = new Intent(activity, NoteActivity.class);
                                intent.putExtra("message", activity.getText(2131689580));
                                activity.startActivity(intent);
                                return;
                        }
                    }
                }
