/*
 * Routes clicks on the display settings screen by kind. Kinds 0, 1 and 2 each launch a sub-screen:
 * rotation, font and time. Any other kind opens the density screen, but only when the stored
 * isOpenNotice flag is true and ActivityBinding.hasPermission passes for the activity; otherwise a
 * "permission not granted" toast is shown. Preferences are read from the owning DisplayActivity's
 * mmkv field.
 */
package app.accessibility;

import android.content.Intent;
import android.view.View;

import app.ui.feedback.CustomToast;
import app.binding.ActivityBinding;
import com.dorderia.owplus.activity.DisplayActivity;
import com.dorderia.owplus.activity.branch.RotationActivity;
import com.dorderia.owplus.activity.branch.SetDensityActivity;
import com.dorderia.owplus.activity.branch.SetFontActivity;
import com.dorderia.owplus.activity.branch.SetTimeActivity;
import com.tencent.mmkv.MMKV;

public final class DisplayClickListener implements View.OnClickListener {

    public final int kind;
    public final DisplayActivity activity;

    public DisplayClickListener(DisplayActivity displayActivity, int kind) {
        this.kind = kind;
        this.activity = displayActivity;
    }

    @Override
    public final void onClick(View view) {
        DisplayActivity displayActivity = this.activity;
        switch (this.kind) {
            case 0:
                displayActivity.startActivity(new Intent(displayActivity, RotationActivity.class));
                break;
            case 1:
                displayActivity.startActivity(new Intent(displayActivity, SetFontActivity.class));
                break;
            case 2:
                displayActivity.startActivity(new Intent(displayActivity, SetTimeActivity.class));
                break;
            default:
                MMKV mmkv = displayActivity.mmkv;
                // When mmkv is null, or the key has never been written, the flag defaults to true,
                // so the permission check alone decides.
                Boolean openNotice = mmkv != null ? Boolean.valueOf(mmkv.getBoolean("isOpenNotice", true)) : Boolean.TRUE;
                // Both failure branches show the same toast, so a false flag and a missing
                // permission look the same to the user.
                if (openNotice.booleanValue()) {
                    if (ActivityBinding.hasPermission(displayActivity)) {
                        displayActivity.startActivity(new Intent(displayActivity, SetDensityActivity.class));
                        break;
                    } else {
                        CustomToast.showText(displayActivity, "未授予权限，不可使用", 0);
                        break;
                    }
                } else {
                    CustomToast.showText(displayActivity, "未授予权限，不可使用", 0);
                    break;
                }
        }
    }
}
