/*
 * Saves a switch state according to kind. Kinds 0 and 1 store isOpenNotice and isCheckStellar in
 * the MineFragment's MMKV settings and show a toast only when switched off. Any other kind stores
 * keepScreen through SetFTPActivity's lazy MMKV and sets the system screen-off timeout. The
 * timeout is 999000 ms (16 min 39 s) when on and 10000 ms (10 s) when off.
 */
package app.mine;

import app.ui.feedback.CustomToast;

import android.provider.Settings;
import android.widget.CompoundButton;

import com.dorderia.owplus.activity.branch.SetFTPActivity;
import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Cast according to kind in onCheckedChanged: MineFragment for 0 and 1, SetFTPActivity
     * otherwise. A mismatch throws ClassCastException on the first toggle.
     */
    public final Object target;
    public final int kind;

    /**
     * Takes kind first, the reverse of MenuClickListener's argument order.
     */
    public ToggleCheckedListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                MineFragment mineFragment = (MineFragment) obj;
                MMKV mmkv = mineFragment.settings;
                if (mmkv != null) {
                    // A null settings object skips saving, but switching off still shows the
                    // toast.
                    mmkv.encode("isOpenNotice", z);
                }
                if (!z) {
                    CustomToast.showText(mineFragment.getContext(), "已关闭，但部分功能仍不可用", 0);
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                MineFragment mineFragment2 = (MineFragment) obj;
                MMKV mmkv2 = mineFragment2.settings;
                if (mmkv2 != null) {
                    mmkv2.encode("isCheckStellar", z);
                }
                if (!z) {
                    CustomToast.showText(mineFragment2.getContext(), "已关闭", 0);
                    return;
                }
                return;
            default:
                SetFTPActivity setFtpActivity = (SetFTPActivity) obj;
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");

                // The lazy value is created on first access. A null result skips saving but still
                // changes the timeout.
                MMKV value = (MMKV) setFtpActivity.portLazy.getValue();
                if (value != null) {
                    value.putBoolean("keepScreen", z);
                }
                // Long screen timeout while "keep screen" is on, short one otherwise
                try {
                    // Writing system settings without the needed permission throws
                    // SecurityException, which becomes a toast. keepScreen has already been saved
                    // by then.
                    if (z) {
                        Settings.System.putInt(setFtpActivity.getContentResolver(), "screen_off_timeout", 999000);
                    } else {
                        Settings.System.putInt(setFtpActivity.getContentResolver(), "screen_off_timeout", 10000);
                    }
                } catch (SecurityException e) {
                    CustomToast.showText(setFtpActivity, "未授予权限，不可使用", 0);
                }
        }
    }
}
