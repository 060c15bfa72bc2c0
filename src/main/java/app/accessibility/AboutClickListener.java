/*
 * Routes clicks on the about screen by kind. Kind 0 counts taps and unlocks a hidden feature on
 * the sixth tap. Kind 1 opens WebQRActivity. Any other kind resets the first-run flag and closes
 * the task. The counter and the mmkv store live on the owning AboutActivity, so every listener
 * built for that activity shares one tap count.
 */
package app.accessibility;

import android.content.Intent;
import android.view.View;

import app.ui.feedback.CustomToast;
import com.dorderia.owplus.activity.AboutActivity;
import com.dorderia.owplus.activity.branch.WebQRActivity;
import com.tencent.mmkv.MMKV;

public final class AboutClickListener implements View.OnClickListener {

    public final int kind;
    public final AboutActivity activity;

    public AboutClickListener(AboutActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AboutActivity activity = this.activity;
        switch (kind) {
            case 0:
                // The sixth tap reaches 6, writes the unlock flag, shows the toast and resets the
                // count to 0, so another six taps repeat it.
                ++activity.clickCount;
                if (activity.clickCount == 6) {
                    MMKV mmkv = activity.mmkv;
                    // When mmkv is null the flag is not persisted, but the toast and the reset
                    // still run.
                    if (mmkv != null) {
                        mmkv.encode("wxkids_unlock", true);
                    }
                    CustomToast.showText(activity, "隐藏功能已解锁", 0);
                    activity.clickCount = 0;
                }
                break;
            case 1:
                activity.startActivity(new Intent(activity, WebQRActivity.class));
                break;
            default:
                MMKV mmkv = activity.mmkv;
                if (mmkv != null) {
                    // The flag is written before finishAffinity, which finishes this activity and
                    // those below it in the task with the same affinity.
                    mmkv.encode("isFirstRun", true);
                }
                activity.finishAffinity();
                break;
        }
    }
}
