package app.accessibility;

import app.ui.feedback.CustomToast;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dorderia.owplus.activity.StartActivity;
import com.dorderia.owplus.activity.branch.NoteActivity;

import client.dispatch.SettingsBinding;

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
                                    k1.f.h("binding");
                                    throw null;
                                }
                                String packageName = r1.m_2.w0(((EditText) binding.packageNameInput).getText().toString()).toString();

                                SettingsBinding binding2 = activity.binding;
                                if (binding2 == null) {
                                    k1.f.h("binding");
                                    throw null;
                                }
                                String className = r1.m_2.w0(((EditText) binding2.classNameInput).getText().toString()).toString();

                                if (!(packageName.length() == 0) && !(className.length() == 0)) {
                                    activity.setShortcut(packageName, className);
                                    activity.updateShortcutSwitches("other");
                                    CustomToast.showText(activity, "保存成功", 0);
                                    return;
                                }
                                CustomToast.showText(activity, "包名或类名不能为空", 0);
                                return;
                            default:
                                int i = StartActivity.defaultCode;
                                // 创建 Intent，传递消息文本
                                Intent intent = new Intent(activity, NoteActivity.class);
                                intent.putExtra("message", activity.getText(2131689580));
                                activity.startActivity(intent);
                                return;
                        }
                    }
                }
