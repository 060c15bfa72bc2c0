/*
 * Static slots for reflected classes, methods and fields used when relaunching an activity, plus a
 * main-looper handler; the reflective slots start null.
 */
package recreate;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Reflected activity-thread members for relaunching an activity (library copy); unset here. */
public final class RecreateHelper {
    /**
     * Bound to the main looper, so work posted to it runs on the UI thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static Class<?> activityClass;
    public static Method invokeMethod;
    public static Field clientField;
    public static Field clientOwnerField;
    public static Field tokensField;
    public static Field recordsField;
}
