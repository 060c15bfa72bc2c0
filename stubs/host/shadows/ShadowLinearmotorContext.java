// Stand-in for the watch's "linearmotor" system service under Robolectric: every ContextImpl
// returns one shared LinearmotorVibrator for it; other services come from Robolectric as usual.
package shadows;

import android.os.linearmotorvibrator.LinearmotorVibrator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Every context returns this one static vibrator, so its state carries over between tests.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowLinearmotorContext extends ShadowContextImpl {
    public static final LinearmotorVibrator VIBRATOR = new LinearmotorVibrator();

    @Implementation
    @Override
    protected Object getSystemService(String name) {
        return "linearmotor".equals(name) ? VIBRATOR : super.getSystemService(name);
    }
}
