package app.ui.feedback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.heytap.wearable.support.widget.HeyNumberPicker;

/**
 * [Message] msg.what 에 따라 핸들러로 받는다.<br>
 * [Message] message Handling 기능<br>
 */
public final class PickerHandler extends Handler {
    public final int mode;
    public final HeyNumberPicker picker;

    /**
     * Without a looper, the handler binds to the calling thread's looper and handles only what 2
     * and 3.
     */
    public PickerHandler(HeyNumberPicker numberPicker) {
        this.mode = 1;
        this.picker = numberPicker;
    }

    /**
     * With an explicit looper, it handles what 1 to 4.
     */
    public PickerHandler(HeyNumberPicker numberPicker, Looper looper) {
        super(looper);
        this.mode = 0;
        this.picker = numberPicker;
    }

    /**
     * 스크롤을 처리한다. 오버라이딩 하여 사용
     * @param message Handler 로 부터 받은 데이터
     */
    @Override
    public final void handleMessage(Message message) {
        switch (this.mode) {
            case 0:
                int what = message.what;
                HeyNumberPicker heyNumberPicker = this.picker;
                int delay = 0;
                if (what != 1) {
                    if (what != 2) {
                        if (what != 3) {
                            if (what == 4) {
                                heyNumberPicker.r();
                                Log.d("HeyNumberPicker", "onGenericMotionEvent: 333 msg.arg1 = " + message.arg1);
                                heyNumberPicker.q(message.arg1);
                                return;
                            }
                            return;
                        }
                        heyNumberPicker.N = -2;
                        return;
                    }
                    HeyNumberPicker.a(heyNumberPicker, message.arg1, message.arg2, message.obj);
                    return;
                } else if (!heyNumberPicker.C.isFinished()) {
                    if (heyNumberPicker.Q == 0) {
                        heyNumberPicker.m(1);
                    }
                    if (heyNumberPicker.T != heyNumberPicker.getValue()) {
                        heyNumberPicker.T = heyNumberPicker.getValue();
                        heyNumberPicker.U = true;
                        if (heyNumberPicker.M == null) {
                            heyNumberPicker.M = new CrownVibrator(heyNumberPicker.getContext());
                        }
                        heyNumberPicker.M.vibrate(302);
                    }
                    heyNumberPicker.H.sendMessageDelayed(HeyNumberPicker.h(message.obj, 1, 0, 0), 32L);
                } else {
                    if (!heyNumberPicker.U) {
                        heyNumberPicker.U = false;
                        if (heyNumberPicker.M == null) {
                            heyNumberPicker.M = new CrownVibrator(heyNumberPicker.getContext());
                        }
                        heyNumberPicker.M.vibrate(302);
                    }
                    heyNumberPicker.T = -1;
                    int target;
                    if (heyNumberPicker.m0 != 0) {
                        if (heyNumberPicker.Q == 0) {
                            heyNumberPicker.m(1);
                        }
                        // Worked example with j0 = 100. m0 = -70 is below -50, so it scrolls by 30
                        // with a delay of 90. m0 = -30 scrolls by -30, also with a delay of 90.
                        // Both scale 300 ms by the distance.
                        if (heyNumberPicker.m0 < (-heyNumberPicker.j0) / 2) {
                            delay = (int) ((((float) (heyNumberPicker.j0 + heyNumberPicker.m0)) * 300) / ((float) heyNumberPicker.j0));
                            heyNumberPicker.C.startScroll(0, heyNumberPicker.n0, 0, heyNumberPicker.j0 + heyNumberPicker.m0, 300);
                            target = heyNumberPicker.j(heyNumberPicker.n0 + heyNumberPicker.j0 + heyNumberPicker.m0);
                        } else {
                            delay = (int) (((-((float) heyNumberPicker.m0)) * 300) / ((float) heyNumberPicker.j0));
                            heyNumberPicker.C.startScroll(0, heyNumberPicker.n0, 0, heyNumberPicker.m0, 300);
                            target = heyNumberPicker.j(heyNumberPicker.n0 + heyNumberPicker.m0);
                        }
                        heyNumberPicker.postInvalidate();
                    } else {
                        // When m0 is 0 no scroll is needed, so delay stays 0 and the what-2
                        // message goes out at once.
                        heyNumberPicker.m(0);
                        target = heyNumberPicker.j(heyNumberPicker.n0);
                    }
                    Message delayedMessage = HeyNumberPicker.h(message.obj, 2, heyNumberPicker.o, target);
                    if (heyNumberPicker.B) {
                        heyNumberPicker.I.sendMessageDelayed(delayedMessage, (long) (delay * 2));
                    } else {
                        heyNumberPicker.H.sendMessageDelayed(delayedMessage, (long) (delay * 2));
                    }
                }
                return;
            default:
                super.handleMessage(message);
                int otherWhat = message.what;
                HeyNumberPicker heyNumberPicker2 = this.picker;
                if (otherWhat != 2) {
                    if (otherWhat == 3) {
                        heyNumberPicker2.requestLayout();
                        return;
                    }
                    return;
                }
                // what 2 is handled the same way in both modes. Other values are ignored.
                HeyNumberPicker.a(heyNumberPicker2, message.arg1, message.arg2, message.obj);
                return;
        }
    }
}
