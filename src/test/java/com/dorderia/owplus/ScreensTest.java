package com.dorderia.owplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorderia.owplus.activity.AboutActivity;
import com.dorderia.owplus.activity.AccessibilityActivity;
import com.dorderia.owplus.activity.DisplayActivity;
import com.dorderia.owplus.activity.FTPActivity;
import com.dorderia.owplus.activity.InfoActivity;
import com.dorderia.owplus.activity.OtherActivity;
import com.dorderia.owplus.activity.SoundActivity;
import com.dorderia.owplus.activity.StartActivity;
import com.dorderia.owplus.activity.SystemPlusActivity;
import com.dorderia.owplus.activity.branch.NoteActivity;
import com.heytap.wearable.oms.service.OmsServiceStandIn;
import com.heytap.wearable.support.widget.pageindicator.HeyPageIndicator;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Before
    @After
    public void reset() {
        OmsServiceStandIn.reset();
    }

    private static View clickable(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View v = root;
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return v;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = clickable(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Dialog consentDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void firstRunAgreeOpensMainAndIsRemembered() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = consentDialog();
        clickable(dialog.getWindow().getDecorView(), "同意").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(MMKV.defaultMMKV().decodeBool("isFirstRun", true));
    }

    @Test
    public void firstRunExitCloses() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = consentDialog();
        clickable(dialog.getWindow().getDecorView(), "退出").performClick();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
        assertTrue(MMKV.defaultMMKV().decodeBool("isFirstRun", true));
    }

    @Test
    public void laterStartGoesStraightToMain() {
        MMKV.defaultMMKV().encode("isFirstRun", false);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainPagesChangeBySwipeAndDotTap() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.viewPager);
        HeyPageIndicator indicator = main.findViewById(R.id.indicator);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, indicator.dots.size());
        assertNotNull(main.findViewById(R.id.item_display));
        assertNotNull(main.findViewById(R.id.mine_about_item));
        markOn(indicator, 0);
        for (int page : new int[] {1, 0}) {
            ((View) indicator.dots.get(page).getParent()).performClick();
            markOn(indicator, page);
            assertEquals(page, pager.getCurrentItem());
        }
        assertTrue(pager.getWidth() > 0);
        for (int page : new int[] {1, 0}) {
            pager.beginFakeDrag();
            pager.fakeDragBy(page == 1 ? -300 : 300);
            pager.endFakeDrag();
            markOn(indicator, page);
            assertEquals(page, pager.getCurrentItem());
        }
    }

    private static void markOn(HeyPageIndicator indicator, int page) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RectF dot = new RectF();
        indicator.dotBounds(page, dot);
        assertEquals(dot, indicator.traceRect);
    }

    private static void opens(MainActivity main, int id, Class<? extends Activity> screen) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(screen, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(opened.isFinishing());
    }

    @Test
    public void everyRowOpensItsScreen() {
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "screen_off_timeout", 30000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_SECURE_SETTINGS");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        opens(main, R.id.item_display, DisplayActivity.class);
        opens(main, R.id.item_sound, SoundActivity.class);
        opens(main, R.id.item_start, StartActivity.class);
        opens(main, R.id.item_ftp, FTPActivity.class);
        opens(main, R.id.item_info, InfoActivity.class);
        opens(main, R.id.item_accessibility, AccessibilityActivity.class);
        opens(main, R.id.item_system_plus, SystemPlusActivity.class);
        opens(main, R.id.item_permission, OtherActivity.class);
        opens(main, R.id.mine_about_item, AboutActivity.class);
    }

    @Test
    public void noteShowsItsMessage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoteActivity.class).putExtra("message", "测试消息");
        NoteActivity note = Robolectric.buildActivity(NoteActivity.class, intent).setup().get();
        assertEquals("测试消息", ((TextView) note.findViewById(R.id.note_message)).getText().toString());
    }
}
