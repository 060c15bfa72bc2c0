/*
 * When the Stellar client delivers its binder, asks MainActivity to recheck the Stellar state with
 * true; HostListener makes the same call with false after a granted permission.
 */
package home;

import com.dorderia.owplus.MainActivity;

import stellar.StellarClient;

/** Checks the Stellar state again when the binder arrives. */
public final class LifecycleListener implements StellarClient.OnBinderReceivedListener {
    public final MainActivity activity;

    public LifecycleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBinderReceived() {
        activity.checkStellarStatus(true);
    }
}
