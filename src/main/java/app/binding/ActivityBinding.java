/*
 * Carries either the shared screen helper or one of two settings bindings, and the constructor
 * decides which. The kind-only constructor creates a main-looper Handler, so tasks posted through
 * it run on the UI thread. The view constructor leaves handler, dialog and timeoutTask null.
 * attach and hasPermission are static and need no instance.
 */
package app.binding;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.dorderia.owplus.R;
import com.heytap.wearable.support.widget.HeyBackTitleBar;

/**
 * Kind 4: the screens' common helper (title-bar back, permission check, the update check's loading
 * dialog and its timeout). Kinds 5 and 6: the SetFTP and SetScreenCap view bindings.
 */
public final class ActivityBinding {
    public final int kind;
    public Handler handler;
    public Object dialog;
    public Object timeoutTask;
    public Object root;
    public Object first;
    public Object second;
    public Object third;

    public ActivityBinding(int kind) {
        this.kind = kind;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public ActivityBinding(Object root, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The activity's layout must contain R.id.title_bar; otherwise findViewById returns null and
     * the call throws.
     */
    public static void attach(Activity activity) {
        ((HeyBackTitleBar) activity.findViewById(R.id.title_bar)).bindBackClick(activity);
    }

    /**
     * Returns true only when WRITE_SECURE_SETTINGS is granted, which Settings.Secure writes need.
     */
    public static boolean hasPermission(Context context) {
        return context.checkSelfPermission("android.permission.WRITE_SECURE_SETTINGS") == PackageManager.PERMISSION_GRANTED;
    }
}
