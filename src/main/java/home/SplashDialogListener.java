/*
 * Click handler for the splash consent dialog's two buttons, which are told apart by kind.
 */
package home;

import android.content.Intent;
import android.view.View;

import com.dorderia.owplus.MainActivity;
import com.dorderia.owplus.SplashActivity;
import com.tencent.mmkv.MMKV;

/** Consent dialog buttons: kind 1 agrees and opens MainActivity, kind 0 leaves. */
public final class SplashDialogListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final int kind;

    public SplashDialogListener(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            // Storing false under isFirstRun in the default MMKV records the consent before
            // MainActivity opens.
            MMKV.defaultMMKV().encode("isFirstRun", false);
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
        // Every kind finishes the splash screen, so any kind other than 1 just closes it.
        activity.finish();
    }
}
