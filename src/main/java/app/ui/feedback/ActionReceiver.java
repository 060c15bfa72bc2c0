package app.ui.feedback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.heytap.wearable.support.widget.HeyNumberPicker;

import delegate.NightModeManager;

public final class ActionReceiver extends BroadcastReceiver { // Receive 함수가 있는 클래스
    public final int mode;
    public final Object target;

    public ActionReceiver(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Mode 0 expects target to be a HeyNumberPicker. Any other mode casts it to
        // NightModeManager, so a mismatched target throws ClassCastException.
        Object target = this.target;
        switch (this.mode) {
            case 0:
                intent.getIntExtra("balance_mode", -1);
                int pickerValue = HeyNumberPicker.balanceMode;
                ((HeyNumberPicker) target).getClass();
                return;
            default:
                ((NightModeManager) target).onChange();
                return;
        }
    }
}
