package app.wearable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.mine.ActivateClickListener;
import app.mine.SettingsFragment;

import com.dorderia.owplus.MainActivity;
import com.dorderia.owplus.activity.InfoActivity;
import com.dorderia.owplus.activity.branch.NoteActivity;
import com.heytap.wearable.oms.common.Status;
import com.heytap.wearable.oms.service.OmsServiceStandIn;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OmsLinkTest {
    private static final String NODE = "AA:BB:CC:DD:EE:FF";

    @Before
    @After
    public void reset() {
        OmsServiceStandIn.reset();
    }

    /** Runs the main looper until cond holds, giving the executor and binder threads time. */
    private static void await(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 200 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cond.getAsBoolean());
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private MainActivity connectedMain() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> main.wearableHelper.node != null);
        return main;
    }

    @Test
    public void infoScreenShowsTheConnectedNode() throws InterruptedException {
        OmsServiceStandIn.install(RuntimeEnvironment.getApplication(), NODE);
        connectedMain();
        View info = Robolectric.buildActivity(InfoActivity.class).setup().get().getWindow().getDecorView();
        assertTrue(shows(info, NODE));
        assertTrue(shows(info, "已连接"));
        assertTrue(shows(info, "0 次"));
    }

    @Test
    public void manualActivationSendsTheUrlAndGetsTheAck() throws InterruptedException {
        OmsServiceStandIn service = OmsServiceStandIn.install(RuntimeEnvironment.getApplication(), NODE);
        MainActivity main = connectedMain();
        SettingsFragment settings = (SettingsFragment) main.bannerAdapter.fragments.get(0);
        new ActivateClickListener(settings, main, new Intent(main, NoteActivity.class)).onClick(null);
        await(() -> !service.ackedRequests.isEmpty());
        assertEquals("https://share.example/notice", service.openedUrls.get(0));
        assertTrue(WearableApiManager.instance.pendingRequests.isEmpty());
    }

    @Test
    public void withoutTheOmsPackageInfoShowsNotConnected() throws InterruptedException {
        Robolectric.buildActivity(MainActivity.class).setup();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        View info = Robolectric.buildActivity(InfoActivity.class).setup().get().getWindow().getDecorView();
        assertTrue(shows(info, "未连接"));
        assertTrue(shows(info, "未知"));
    }

    @Test
    public void withoutTheOmsPackageConnectSaysMissing() {
        WearableApiManager manager = new WearableApiManager(RuntimeEnvironment.getApplication());
        assertEquals(Status.SERVICE_MISSING.getStatusCode(), manager.connect().getStatusCode());
    }
}
