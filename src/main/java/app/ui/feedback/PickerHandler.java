/*
 * Processes HeyNumberPicker messages by their what code; the behaviour depends on which
 * constructor built the handler. Mode 0 (explicit looper) handles code 1 by polling the picker's
 * scroller every 32 ms and vibrating on each value change. Once scrolling stops, it snaps to the
 * nearest row and posts a what-2 message. Code 2 calls changeValue, 3 sets N to -2 and 4 feeds a
 * crown scroll. Mode 1 handles only 2 (changeValue) and 3 (requestLayout). Other codes are
 * ignored.
 */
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
     * Mode 1, bound to the looper of the thread that constructs it.
     */
    public PickerHandler(HeyNumberPicker numberPicker) {
        this.mode = 1;
        this.picker = numberPicker;
    }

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
                                // Crown state is reset before scrolling by the amount in arg1.
                                heyNumberPicker.resetCrownScroll();
                                Log.d("HeyNumberPicker", "onGenericMotionEvent: 333 msg.arg1 = " + message.arg1);
                                heyNumberPicker.crownScrollBy(message.arg1);
                                return;
                            }
                            return;
                        }
                        heyNumberPicker.N = -2;
                        return;
                    }
                    HeyNumberPicker.changeValue(heyNumberPicker, message.arg1, message.arg2, message.obj);
                    return;
                } else if (!heyNumberPicker.scroller.isFinished()) {
                    if (heyNumberPicker.scrollState == 0) {
                        heyNumberPicker.setScrollState(1);
                    }
                    if (heyNumberPicker.lastTickValue != heyNumberPicker.getValue()) {
                        heyNumberPicker.lastTickValue = heyNumberPicker.getValue();
                        heyNumberPicker.scrollTicked = true;
                        if (heyNumberPicker.vibrator == null) {
                            heyNumberPicker.vibrator = new CrownVibrator(heyNumberPicker.getContext());
                        }
                        heyNumberPicker.vibrator.vibrate(302);
                    }
                    // The repost goes to mainHandler, which need not be this handler.
                    heyNumberPicker.mainHandler.sendMessageDelayed(HeyNumberPicker.obtainMessage(message.obj, 1, 0, 0), 32L);
                } else {
                    if (!heyNumberPicker.scrollTicked) {
                        heyNumberPicker.scrollTicked = false;
                        if (heyNumberPicker.vibrator == null) {
                            heyNumberPicker.vibrator = new CrownVibrator(heyNumberPicker.getContext());
                        }
                        heyNumberPicker.vibrator.vibrate(302);
                    }
                    // Reset to -1 so that the first value read in the next scroll counts as a
                    // change, unless that value is itself -1.
                    heyNumberPicker.lastTickValue = -1;
                    int target;
                    if (heyNumberPicker.rowOffset != 0) {
                        if (heyNumberPicker.scrollState == 0) {
                            heyNumberPicker.setScrollState(1);
                        }
                        // Worked example with rowHeight = 100. rowOffset = -70 is below -50, so it
                        // scrolls by 30 with a delay of 90. rowOffset = -30 scrolls by -30, also with
                        // a delay of 90.
                        // Both scale 300 ms by the distance.
                        if (heyNumberPicker.rowOffset < (-heyNumberPicker.rowHeight) / 2) {
                            delay = (int) ((((float) (heyNumberPicker.rowHeight + heyNumberPicker.rowOffset)) * 300) / ((float) heyNumberPicker.rowHeight));
                            // Finishes the partial row forward: with rowHeight 100 and rowOffset
                            // -70 the scroller moves by 30 over 300 ms, and the target row is read
                            // at the end offset.
                            heyNumberPicker.scroller.startScroll(0, heyNumberPicker.scrollOffset, 0, heyNumberPicker.rowHeight + heyNumberPicker.rowOffset, 300);
                            target = heyNumberPicker.rowAt(heyNumberPicker.scrollOffset + heyNumberPicker.rowHeight + heyNumberPicker.rowOffset);
                        } else {
                            delay = (int) (((-((float) heyNumberPicker.rowOffset)) * 300) / ((float) heyNumberPicker.rowHeight));
                            // Moves by rowOffset itself, for example -30, and the target row is
                            // read at scrollOffset plus rowOffset.
                            heyNumberPicker.scroller.startScroll(0, heyNumberPicker.scrollOffset, 0, heyNumberPicker.rowOffset, 300);
                            target = heyNumberPicker.rowAt(heyNumberPicker.scrollOffset + heyNumberPicker.rowOffset);
                        }
                        heyNumberPicker.postInvalidate();
                    } else {
                        // When rowOffset is 0 no scroll is needed, so delay stays 0 and the what-2
                        // message goes out at once.
                        heyNumberPicker.setScrollState(0);
                        // The target row is taken at the current offset.
                        target = heyNumberPicker.rowAt(heyNumberPicker.scrollOffset);
                    }
                    // arg1 carries reportedValue and arg2 the target row; the what-2 case passes
                    // both to changeValue.
                    Message delayedMessage = HeyNumberPicker.obtainMessage(message.obj, 2, heyNumberPicker.reportedValue, target);
                    if (heyNumberPicker.useLocalHandler) {
                        // The delay is doubled, so a computed delay of 90 posts the message after
                        // 180 ms. useLocalHandler picks which handler receives it.
                        heyNumberPicker.localHandler.sendMessageDelayed(delayedMessage, (long) (delay * 2));
                    } else {
                        heyNumberPicker.mainHandler.sendMessageDelayed(delayedMessage, (long) (delay * 2));
                    }
                }
                return;
            default:
                // Handler's default handleMessage does nothing, so the cases below do all the
                // work.
                super.handleMessage(message);
                int otherWhat = message.what;
                HeyNumberPicker heyNumberPicker2 = this.picker;
                if (otherWhat != 2) {
                    if (otherWhat == 3) {
                        // In mode 1, code 3 requests a new layout instead of changing N.
                        heyNumberPicker2.requestLayout();
                        return;
                    }
                    return;
                }
                HeyNumberPicker.changeValue(heyNumberPicker2, message.arg1, message.arg2, message.obj);
                return;
        }
    }
}
