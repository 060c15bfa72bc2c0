/*
 * Handles the Stellar permission answer for MainActivity: a grant rechecks the Stellar state, and
 * any other result shows tip type 1 asking the user to grant permission in the Stellar manager.
 */
package home;

import android.content.pm.PackageManager;

import com.dorderia.owplus.MainActivity;

import stellar.StellarClient;

/** Result of the Stellar permission request. */
public final class HostListener implements StellarClient.OnRequestPermissionResultListener {
    public final MainActivity activity;

    public HostListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestPermissionResult(int requestCode, int grantResult) {
        if (grantResult == PackageManager.PERMISSION_GRANTED) {
            // Passes false here, while the binder-received recheck passes true.
            activity.checkStellarStatus(false);
        } else {
            activity.showStellarTip(1, "权限未授予，请在 Stellar 管理器中授权");
        }
    }
}
