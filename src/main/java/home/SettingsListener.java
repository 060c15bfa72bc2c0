/*
 * When the Stellar binder dies, MainActivity shows tip type 0 saying the Stellar service is not
 * running; HostListener uses type 1 for a refused permission.
 */
package home;

import com.dorderia.owplus.MainActivity;

import stellar.StellarClient;

/** Tells the user when the Stellar binder dies. */
public final class SettingsListener implements StellarClient.OnBinderDeadListener {
    public final MainActivity activity;

    public SettingsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBinderDead() {
        activity.showStellarTip(0, "Stellar 服务未运行");
    }
}
