/*
 * Click listener whose int type picks an action for the activity it was given: finish it, open a
 * note or screen-capture screen, reset the forced display density, or check and save an FTP port.
 * Each case casts the activity to the class it expects, so the type and the activity class must
 * agree.
 */
package app.ui.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import app.binding.ActivityBinding;
import com.dorderia.owplus.R;
import com.dorderia.owplus.activity.SoundActivity;
import com.dorderia.owplus.activity.SystemPlusActivity;
import com.dorderia.owplus.activity.branch.NoteActivity;
import com.dorderia.owplus.activity.branch.SetDensityActivity;
import com.dorderia.owplus.activity.branch.SetFTPActivity;
import com.dorderia.owplus.activity.branch.SetScreenCapActivity;
import com.tencent.mmkv.MMKV;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.net.ServerSocket;

public final class ClickAction implements View.OnClickListener {

    public final int type;
    public final Activity activity;

    public ClickAction(Activity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity targetActivity = this.activity;
        // Type 0 works for any activity. Types 1, 2 and 3 need a SoundActivity, a
        // SystemPlusActivity and a SetDensityActivity. Every other type needs a SetFTPActivity, or
        // the cast throws ClassCastException.
        switch (this.type) {
            case 0:
                targetActivity.finish();
                return;
            case 1: {
                Context context = (SoundActivity) targetActivity;
                Intent intent = new Intent(context, NoteActivity.class);
                intent.putExtra("message", context.getText(R.string.sound_note_message));
                context.startActivity(intent);
                return;
            }
            case 2: {
                Context context = (SystemPlusActivity) targetActivity;
                context.startActivity(new Intent(context, SetScreenCapActivity.class));
                return;
            }
            case 3: {
                Context context = (SetDensityActivity) targetActivity;
                try {
                    // An empty forced density restores the system default
                    Settings.Secure.putString(context.getContentResolver(), "display_density_forced", "");
                    CustomToast.showText(context, "\u5df2\u91cd\u7f6e\u4e3a\u7cfb\u7edf\u9ed8\u8ba4\u503c", 0);
                } catch (SecurityException e) {
                    Intent intent = new Intent(context, NoteActivity.class);
                    intent.putExtra("message", context.getText(R.string.density_permission_message));
                    context.startActivity(intent);
                }
                return;
            }
            default: {
                SetFTPActivity ftpActivity = (SetFTPActivity) targetActivity;
                ActivityBinding binding = ftpActivity.binding;
                // binding must be set before this click; otherwise the Kotlin helper throws
                // UninitializedPropertyAccessException.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The text is trimmed first, so " 8080 " is read as 8080 and a field holding only
                // spaces counts as empty.
                String port = StringsKt.trim(((EditText) binding.third).getText().toString()).toString();
                if (port.length() == 0) {
                    CustomToast.showText(ftpActivity, "\u8bf7\u8f93\u5165\u7aef\u53e3\u53f7", 0);
                } else {
                    int portNumber;
                    try {
                        // Non-digit or overflowing input such as "80a" or "99999999999" throws
                        // here, shows the digits-only toast and stops.
                        portNumber = Integer.parseInt(port);
                    } catch (NumberFormatException e) {
                        CustomToast.showText(ftpActivity, "\u7aef\u53e3\u53f7\u5fc5\u987b\u4e3a\u6570\u5b57", 0);
                        return;
                    }
                    // Only 1 to 65535 passes. "0" and "-5" parse but fail this range test, while
                    // "8080" goes on to the availability check.
                    if (1 <= portNumber && portNumber < 65536) {
                        // Binding briefly checks that the port is free
                        try {
                            new ServerSocket(portNumber).close();
                        } catch (Exception e) {
                            CustomToast.showText(ftpActivity, "\u8be5\u7aef\u53e3\u53f7\u5df2\u88ab\u5360\u7528", 0);
                            return;
                        }
                        // The port is stored under ftpPort only when the lazy MMKV instance is
                        // non-null, but the long success toast is shown either way.
                        MMKV kv = (MMKV) ftpActivity.portLazy.getValue();
                        if (kv != null) {
                            kv.encode("ftpPort", portNumber);
                        }
                        CustomToast.showText(ftpActivity, "\u7aef\u53e3 " + portNumber + " \u5408\u6cd5, \u5e94\u7528\u6210\u529f", 1);
                    } else {
                        CustomToast.showText(ftpActivity, "\u7aef\u53e3\u53f7\u8303\u56f4\u5fc5\u987b\u57281~65535", 0);
                    }
                }
                return;
            }
        }
    }
}
