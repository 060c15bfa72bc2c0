package app.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dorderia.owplus.R;
import com.dorderia.owplus.activity.branch.NoteActivity;
import com.heytap.wearable.support.widget.HeyBackTitleBar;
import com.heytap.wearable.support.widget.HeySingleItemWithSwitch;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import shadows.ShadowLinearmotorContext;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "notround", shadows = ShadowLinearmotorContext.class)
public class FeedbackJobsTest {

    private Activity activity() {
        return Robolectric.buildActivity(NoteActivity.class).setup().get();
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private HeyDialog styleThreeDialog(Activity activity, List<String> log) {
        HeyDialogBuilder builder = new HeyDialogBuilder(activity);
        DialogParams params = builder.params;
        params.contentLayout = R.layout.checkbox;
        params.styleType = 3;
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
        positive.performClick();
        assertFalse(dialog.isShowing());

        HeyDialog second = styleThreeDialog(activity, log);
        second.findViewById(R.id.btn1).performClick();
        assertFalse(second.isShowing());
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
    public void titleTapOnSquareScreenFinishesActivity() {
        Activity activity = activity();
        HeyBackTitleBar titleBar = activity.findViewById(R.id.main_title_bar);
        tap(titleBar);
        assertTrue(activity.isFinishing());
    }
}
