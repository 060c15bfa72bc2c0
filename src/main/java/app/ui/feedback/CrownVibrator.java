/*
 * Plays one-shot waveform effects off the main thread. init gets the "linearmotor" system service
 * and starts a HandlerThread with its Handler, vibrate posts each effect to that thread, and
 * release quits the thread. After release, init must run again before vibrate; otherwise the post
 * goes to a stopped looper and the effect never plays.
 */
package app.ui.feedback;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.linearmotorvibrator.LinearmotorVibrator;
import android.os.linearmotorvibrator.WaveformEffect;

public final class CrownVibrator {

    public final Context context;
    public LinearmotorVibrator vibrator;
    public HandlerThread thread;
    public Handler handler;

    public CrownVibrator(Context context) {
        this.context = context;
        init();
    }

    public static WaveformEffect buildEffect(int code) {
        return new WaveformEffect.Builder()
                .setEffectType(code)
                .setEffectStrength(2)
                .setEffectLoop(false)
                .build();
    }

    public final void vibrate(int effect) {
        handler.post(() -> vibrator.vibrate(buildEffect(effect)));
    }

    public final void init() {
        if (vibrator == null)
            vibrator = (LinearmotorVibrator) context.getSystemService("linearmotor");
        if (thread == null) {
            thread = new HandlerThread("crown_vibrate");
            thread.start();
            // A handler kept from before a release still targets the quit looper.
            handler = null;
        }
        // getLooper waits until a started thread has created its looper, so handler stays null
        // only when the thread is no longer alive.
        if (handler == null && thread.getLooper() != null)
            handler = new Handler(thread.getLooper());
    }

    public final void release() {
        if (thread != null) {
            // quitSafely lets effects already queued play before the looper stops.
            thread.quitSafely();
            thread = null;
        }
    }
}
