/*
 * Exercises feedback dialogs, toasts and wearable support widgets hosted in a NoteActivity. Each
 * test builds that host with activity(), creates or looks up a widget, drives it with clicks or
 * synthetic touches, and checks visible state, animator state or the vibration record kept by
 * ShadowLinearmotorContext. The notround qualifier gives the square-screen behaviour the title-bar
 * test relies on. The installed shadow lets vibrations be counted through its VIBRATOR record.
 */
package app.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dorderia.owplus.R;
import com.dorderia.owplus.activity.branch.NoteActivity;
import com.heytap.wearable.support.widget.HeyBackTitleBar;
import com.heytap.wearable.support.widget.HeyMultipleDefaultItem;
import com.heytap.wearable.support.widget.HeyMultipleItemWithSwitch;
import com.heytap.wearable.support.widget.HeyRoundImageAntiAlias;
import com.heytap.wearable.support.widget.HeySingleDefaultItem;
import com.heytap.wearable.support.widget.HeySingleItemWithSwitch;
import com.heytap.wearable.support.widget.HeyStateView;
import com.heytap.wearable.support.widget.HeySwitch;
import com.heytap.wearable.support.widget.VolumeSeekBar;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import shadows.ShadowLinearmotorContext;

import util.ContextMerger;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "notround", shadows = ShadowLinearmotorContext.class)
public class FeedbackViewsTest {

    private Activity activity() {
        // NoteActivity also supplies the main_title_bar view that the title test looks up.
        return Robolectric.buildActivity(NoteActivity.class).setup().get();
    }

    /**
     * Sends a down and then an up at (1,1), 50 ms apart, then drains the main looper so anything
     * the touch posted runs.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a style-3 dialog with the checkbox layout as custom content. The one-element array
     * lets the listeners refer to a dialog that is only created after them, and each listener logs
     * whether the dialog was still showing when it ran.
     */
    private HeyDialog styleThreeDialog(Activity activity, List<String> log) {
        HeyDialogBuilder builder = new HeyDialogBuilder(activity);
        DialogParams params = builder.params;
        params.contentLayout = R.layout.checkbox;
        params.styleType = 3;
        // In style 3, title and message become the labels of btn2 and btn1, as the test asserts.
        params.title = "OK";
        params.message = "Cancel";
        HeyDialog[] dialog = new HeyDialog[1];
        params.positiveListener = v -> log.add("positive showing=" + dialog[0].isShowing());
        params.negativeListener = v -> log.add("negative showing=" + dialog[0].isShowing());
        dialog[0] = builder.create();
        dialog[0].show();
        return dialog[0];
    }

    @Test
    public void heyDialogStyleThreeShowsContentAndTwoButtonsThatRunThenDismiss() {
        Activity activity = activity();
        List<String> log = new ArrayList<>();
        HeyDialog dialog = styleThreeDialog(activity, log);
        assertTrue(dialog.isShowing());
        assertTrue(((ViewGroup) dialog.findViewById(R.id.customPanel)).getChildCount() > 0);
        assertEquals("Cancel", ((TextView) dialog.findViewById(R.id.btn1)).getText().toString());
        TextView positive = dialog.findViewById(R.id.btn2);
        assertEquals("OK", positive.getText().toString());
        // The listener runs before dismissal, so the log records showing=true, and afterwards the
        // dialog is closed.
        positive.performClick();
        assertFalse(dialog.isShowing());

        HeyDialog second = styleThreeDialog(activity, log);
        second.findViewById(R.id.btn1).performClick();
        assertFalse(second.isShowing());
        // Each button ran its own listener exactly once, in tap order.
        assertEquals(List.of("positive showing=true", "negative showing=true"), log);
    }

    @Test
    public void customToastShowsItsText() {
        CustomToast.showText(activity(), "Saved", Toast.LENGTH_SHORT);
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("Saved", ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString());
    }

    @Test
    public void loadingDialogShowsAndDismisses() {
        LoadingDialog dialog = new LoadingDialog(activity(), 0);
        // Handler, animation callback and text are assigned before show, so the message view shows
        // "Loading".
        dialog.handler = new Handler(Looper.getMainLooper());
        dialog.animationCallback = new AnimEndCallback(dialog);
        dialog.text = "Loading";
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals("Loading", dialog.messageView.getText().toString());
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void switchRowTogglesOnTapAndVibrates() {
        Activity activity = activity();
        HeySingleItemWithSwitch row = new HeySingleItemWithSwitch(activity, null);
        activity.addContentView(row, new ViewGroup.LayoutParams(200, 60));
        // Vibration is counted only after draining the looper of the row vibrator's handler, where
        // the vibrate call runs; the recorded effect type is 8.
        row.setVibrateEnable(true);
        boolean before = row.getHeySwitch().isChecked();
        int vibrations = ShadowLinearmotorContext.VIBRATOR.count;
        tap(row);
        assertNotEquals(before, row.getHeySwitch().isChecked());
        shadowOf(row.vibrator.handler.getLooper()).idle();
        assertEquals(vibrations + 1, ShadowLinearmotorContext.VIBRATOR.count);
        assertEquals(8, ShadowLinearmotorContext.VIBRATOR.lastEffect.effectType);
    }

    @Test
    public void itemPressedTwiceSpringsBackEachTime() {
        Activity activity = activity();
        // Each row type is pressed twice, so the spring-back must also run on the second press.
        // Holding for 300 ms scales the row to 0.94, and 300 ms after release it is back at scale
        // 1 and alpha 1.
        for (View row : new View[] {new HeySingleItemWithSwitch(activity, null), new HeyMultipleItemWithSwitch(activity, null)}) {
            activity.addContentView(row, new ViewGroup.LayoutParams(200, 60));
            for (int press = 0; press < 2; press++) {
                long now = SystemClock.uptimeMillis();
                row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
                assertEquals(0.94f, row.getScaleX(), 0.001f);
                row.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 1, 1, 0));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
                assertEquals(1.0f, row.getScaleX(), 0.001f);
                assertEquals(1.0f, row.getAlpha(), 0.001f);
            }
        }
    }

    @Test
    public void vibratorInitAfterReleaseVibratesAgain() {
        // release followed by init must give back a working vibrator thread. vibrate(8) counts
        // once after that thread's looper is drained.
        CrownVibrator vibrator = new CrownVibrator(activity());
        vibrator.release();
        vibrator.init();
        int vibrations = ShadowLinearmotorContext.VIBRATOR.count;
        vibrator.vibrate(8);
        shadowOf(vibrator.thread.getLooper()).idle();
        assertEquals(vibrations + 1, ShadowLinearmotorContext.VIBRATOR.count);
    }

    @Test
    public void titleTapOnSquareScreenFinishesActivity() {
        Activity activity = activity();
        HeyBackTitleBar titleBar = activity.findViewById(R.id.main_title_bar);
        // On a square screen, from the notround qualifier, a tap on the title bar finishes the
        // activity.
        tap(titleBar);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void switchAnimatesItsLastToggleAndStopsTheSpinnerWhileDetached() {
        Activity activity = activity();
        ViewGroup root = activity.findViewById(android.R.id.content);
        HeySwitch sw = new HeySwitch(activity, null);
        root.addView(sw);
        // With hasTouched set, checking and then unchecking builds the check animator for the last
        // toggle, which holds five child animations.
        sw.setHasTouched(true);
        sw.setChecked(true);
        sw.setChecked(false);
        assertEquals(5, sw.checkAnimator.getChildAnimations().size());
        // Detaching stops the loading animator and reattaching starts it again.
        sw.startLoadingAnimation();
        root.removeView(sw);
        assertFalse(sw.loadingAnimator.isRunning());
        root.addView(sw);
        assertTrue(sw.loadingAnimator.isRunning());

        // Android honours an RTL layout direction only when the app info carries
        // FLAG_SUPPORTS_RTL. A checked RTL switch then has a circle translation of 0.
        activity.getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
        HeySwitch rtl = new HeySwitch(activity, null);
        rtl.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        rtl.setChecked(true);
        assertEquals(0, rtl.getCircleTranslation());
    }

    @Test
    public void minorImageItemsShowBothImages() {
        Activity activity = activity();
        // These attributes turn on the minor image and give it a drawable. Both item types must
        // expose a minor view separate from the primary one and holding that drawable.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.heyShowMinorImage, "true")
                .addAttribute(R.attr.heyMinorImage, "@drawable/hey_arrow").build();
        HeySingleDefaultItem single = new HeySingleDefaultItem(activity, attrs);
        assertNotSame(single.getPrimaryImage(), single.getMinorImage());
        assertNotNull(single.getMinorImage().getDrawable());
        HeyMultipleDefaultItem multiple = new HeyMultipleDefaultItem(activity, attrs);
        assertNotSame(multiple.getPrimaryImageView(), multiple.getMinorImageView());
        assertNotNull(multiple.getMinorImageView().getDrawable());
        // legacy is set to 1 only for one construction and disable, and is restored to -1 in
        // finally even if that throws.
        ContextMerger.legacy = 1;
        try {
            new HeyMultipleDefaultItem(activity, attrs).setEnabled(false);
        } finally {
            ContextMerger.legacy = -1;
        }
    }

    @Test
    public void stateViewAndVolumeBarWorkAfterReattach() {
        Activity activity = activity();
        ViewGroup root = activity.findViewById(android.R.id.content);
        HeyStateView state = new HeyStateView(activity, null);
        VolumeSeekBar bar = new VolumeSeekBar(activity, null);
        // Two attach and detach cycles; afterwards the views must still work, with the content
        // text updated and the wave bitmap present.
        for (int i = 0; i < 2; i++) {
            root.addView(state);
            root.addView(bar);
            root.removeView(state);
            root.removeView(bar);
        }
        state.setContentText("Again");
        assertEquals("Again", state.mContentTxtView.getText().toString());
        assertNotNull(bar.waveBitmap);
    }

    @Test
    public void roundImageWithoutClipDraws() {
        Activity activity = activity();
        // There are no assertions: the test passes if drawing without clip does not throw. It
        // covers clip turned off by attribute before any drawable is set, and clip turned off by
        // setUseClip after construction.
        Canvas canvas = new Canvas(Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888));
        HeyRoundImageAntiAlias image = new HeyRoundImageAntiAlias(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.heyUseClip, "false").build());
        image.layout(0, 0, 48, 48);
        image.draw(canvas);
        image.setImageDrawable(new ColorDrawable(Color.RED));
        image.draw(canvas);
        HeyRoundImageAntiAlias later = new HeyRoundImageAntiAlias(activity, null);
        later.layout(0, 0, 48, 48);
        later.setUseClip(false);
        later.setImageDrawable(new ColorDrawable(Color.RED));
        later.draw(canvas);
    }
}
