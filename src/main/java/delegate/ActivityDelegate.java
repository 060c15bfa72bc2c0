/*
 * Holds the mutable action mode state that listeners such as AnimatorEndListener change: the popup
 * and the runnable that shows it, the mode view, the running fade animator, the mode and the
 * window's sub decor.
 */
package delegate;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.core.view.ViewPropertyAnimatorCompat;

import actions.SupportActionMode;

/** Action mode state of an activity delegate (library copy of appcompat's package-private delegate). */
public class ActivityDelegate {
    public PopupWindow actionModePopup;
    public Window window;
    public Runnable showActionModePopup;
    public View actionModeView;
    public ViewPropertyAnimatorCompat fadeAnimator;
    public SupportActionMode actionMode;
    public ViewGroup subDecor;

    public void onActionModeEnded() {
    }
}
