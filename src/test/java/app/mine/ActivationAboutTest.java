package app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.settings.SettingsScreensTest;
import app.ui.feedback.CustomToast;

import com.dorderia.owplus.R;
import com.dorderia.owplus.activity.AboutActivity;
import com.dorderia.owplus.activity.OtherActivity;
import com.dorderia.owplus.activity.branch.NoteActivity;
import com.dorderia.owplus.activity.branch.WebQRActivity;
import com.heytap.wearable.oms.service.OmsServiceStandIn;
import com.heytap.wearable.support.widget.HeyMultipleItemWithSwitch;
import com.stellar.server.StellarServer;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Activation from the Settings page, the About screen and the Mine switches. */
@RunWith(RobolectricTestRunner.class)
public class ActivationAboutTest extends MinePageTestBase {
    private Application app;

    @Before
    @After
    public void reset() {
        app = RuntimeEnvironment.getApplication();
        OmsServiceStandIn.reset();
        StellarServer.reset();
        CustomToast.sLastToast = null;
    }

    private static String next(android.app.Activity act) {
        Intent intent = shadowOf(act).getNextStartedActivity();
        // Returns null when nothing was started; the legal-information check relies on this.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The prompt shown when the page opens: "授权" opens the second dialog; returns it. */
    private Dialog secondDialog() {
        // Opening the page shows a first dialog; its btn1 must close it and bring up a second,
        // different dialog that is showing.
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        first.findViewById(R.id.btn1).performClick();
        assertFalse(first.isShowing());
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second != first && second.isShowing());
        return second;
    }

    @Test
    public void autoActivationThroughStellarThenRowOpensOther() throws Exception {
        StellarServer.install(app, true);
        startMain();
        secondDialog().findViewById(R.id.btn1).performClick();
        // Activation finishes off the main thread; success shows a toast and leaves
        // WRITE_SECURE_SETTINGS granted, after which the permission row opens OtherActivity.
        await(() -> CustomToast.sLastToast != null && "激活成功".equals(SettingsScreensTest.toast()));
        assertEquals(PackageManager.PERMISSION_GRANTED, app.checkSelfPermission(Manifest.permission.WRITE_SECURE_SETTINGS));
        main.findViewById(R.id.item_permission).performClick();
        assertEquals(OtherActivity.class.getName(), next(main));
    }

    @Test
    public void manualActivationAsksThePhoneOrShowsTheNote() throws Exception {
        startMain();
        secondDialog().findViewById(R.id.btn2).performClick();
        Intent note = shadowOf(main).getNextStartedActivity();
        assertEquals(NoteActivity.class.getName(), note.getComponent().getClassName());
        assertEquals(app.getText(R.string.disable_text).toString(), note.getCharSequenceExtra("message").toString());
        main.finish();

        OmsServiceStandIn service = OmsServiceStandIn.install(app, "AA:BB:CC:DD:EE:FF");
        startMain();
        // The node arrives asynchronously through wearableHelper, so the test waits for it before
        // tapping.
        await(() -> main.wearableHelper.node != null);
        secondDialog().findViewById(R.id.btn2).performClick();
        assertEquals("请查看手机通知栏", SettingsScreensTest.toast());
        await(() -> service.openedUrls.contains("https://share.example/notice"));
    }

    @Test
    public void mineSwitchesChangeThePromptAndTheTips() throws Exception {
        startMain();
        // Dismisses the opening prompt so the later dialog checks start from a known latest
        // dialog.
        ShadowDialog.getLatestDialog().dismiss();
        ((HeyMultipleItemWithSwitch) main.findViewById(R.id.notice_switch)).performClick();
        assertFalse(MMKV.defaultMMKV().decodeBool("isOpenNotice", true));
        assertEquals("已关闭，但部分功能仍不可用", SettingsScreensTest.toast());
        Dialog before = ShadowDialog.getLatestDialog();
        // With notices off, the permission row only shows a toast; the latest dialog must still be
        // the one from before the tap.
        main.findViewById(R.id.item_permission).performClick();
        assertEquals("未授予权限，不可使用", SettingsScreensTest.toast());
        assertEquals(before, ShadowDialog.getLatestDialog());

        ((HeyMultipleItemWithSwitch) main.findViewById(R.id.stellar_tip_switch)).performClick();
        assertFalse(MMKV.defaultMMKV().decodeBool("isCheckStellar", true));
        assertEquals("已关闭", SettingsScreensTest.toast());
        CustomToast.sLastToast = null;
        main.checkStellarStatus(false);
        assertNull(CustomToast.sLastToast);
        ((HeyMultipleItemWithSwitch) main.findViewById(R.id.stellar_tip_switch)).performClick();
        main.checkStellarStatus(false);
        assertEquals("Stellar 服务未运行", SettingsScreensTest.toast());
    }

    private static boolean shows(View view, String text) {
        // Depth-first search of the view tree for a TextView whose text equals the string;
        // contentEquals compares characters only, so spans don't matter.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aboutActions() throws Exception {
        startMain();
        main.findViewById(R.id.mine_about_item).performClick();
        assertEquals(AboutActivity.class.getName(), next(main));

        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        // The About screen must show the version text somewhere in its window.
        assertTrue(shows(about.getWindow().getDecorView(), "1.0"));
        View logo = (View) about.binding.logo;
        // Five taps leave the hidden feature locked; the sixth sets wxkids_unlock, which
        // OtherActivity reads to show its hidden row.
        for (int i = 0; i < 5; i++) {
            logo.performClick();
        }
        assertFalse(MMKV.defaultMMKV().decodeBool("wxkids_unlock", false));
        logo.performClick();
        assertTrue(MMKV.defaultMMKV().decodeBool("wxkids_unlock", false));
        assertEquals("隐藏功能已解锁", SettingsScreensTest.toast());

        ((View) about.binding.legalInformation).performClick();
        // The legal-information row starts no activity.
        assertNull(next(about));
        ((View) about.binding.hsdiPrivacy).performClick();
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(WebQRActivity.class.getName(), privacy.getComponent().getClassName());
        // The privacy intent must build a WebQRActivity that does not finish during setup.
        assertFalse(Robolectric.buildActivity(WebQRActivity.class, privacy).setup().get().isFinishing());
        // isFirstRun is cleared first so the user-agreement tap can be seen setting it back to
        // true and closing About.
        MMKV.defaultMMKV().encode("isFirstRun", false);
        ((View) about.binding.userAgreement).performClick();
        assertTrue(MMKV.defaultMMKV().decodeBool("isFirstRun", false));
        assertTrue(about.isFinishing());
    }
}
