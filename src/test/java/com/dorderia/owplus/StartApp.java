package com.dorderia.owplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.heytap.wearable.oms.service.OmsServiceStandIn;
import com.stellar.server.StellarServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import shadows.ShadowLinearmotorContext;
import update.UpdatePageServer;

/**
 * The start, not a test (the plain test run leaves it out): runs the app in Robolectric as a
 * launcher would, with the host's parts from stubs/host installed, walks the screens a user opens
 * first and writes a PNG of each to target/screens. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowLinearmotorContext.class, qualifiers = "w240dp-h240dp-notround-xhdpi")
public class StartApp {
    private final File out = new File("target/screens");
    private int count;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        out.mkdirs();
        try (UpdatePageServer page = new UpdatePageServer(UpdatePageServer.pageFor(
                "{\"latestVersion\":\"2\",\"notes\":\"新版本说明\",\"forced\":false,\"url\":\"https://example.org/owplus.apk\",\"finishOnOpen\":false}"))) {
            System.setProperty("owplus.update.url", page.url());
            // Settings a watch has from the factory, which the app reads with no default.
            Settings.System.putInt(app.getContentResolver(), "screen_off_timeout", 15000);
            Settings.System.putInt(app.getContentResolver(), "screen_brightness", 102);
            StellarServer.install(app, true);
            OmsServiceStandIn.install(app, "AA:BB:CC:DD:EE:FF");

            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
            Activity splash = open(new Intent(launch).setClassName(app, launcher.activityInfo.name));
            Dialog consent = ShadowDialog.getLatestDialog();
            shot(consent.getWindow().getDecorView(), "consent");
            consent.findViewById(R.id.btn1).performClick();
            Activity main = next(splash);
            Dialog prompt = ShadowDialog.getLatestDialog();
            if (prompt != consent && prompt.isShowing()) {
                shot(prompt.getWindow().getDecorView(), "activation-prompt");
                tap(prompt, "取消");
            }
            shot(main, "main-settings");
            for (int row = R.id.item_display; row <= R.id.item_permission; row++) {
                main.findViewById(row).performClick();
                Intent started = shadowOf(app).getNextStartedActivity();
                if (started != null) {
                    shot(open(started), app.getResources().getResourceEntryName(row));
                }
            }
            // The permission row without the permission: activation through the Stellar server.
            Dialog ask = ShadowDialog.getLatestDialog();
            shot(ask.getWindow().getDecorView(), "activation");
            tap(ask, "授权");
            Dialog how = ShadowDialog.getLatestDialog();
            shot(how.getWindow().getDecorView(), "activation-how");
            tap(how, "自动激活(Stellar)");
            for (int i = 0; i < 50 && app.checkSelfPermission("android.permission.WRITE_SECURE_SETTINGS") != 0; i++) {
                Thread.sleep(100);
                idle();
            }
            main.findViewById(R.id.item_permission).performClick();
            shot(open(shadowOf(app).getNextStartedActivity()), "item_permission");
            ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1, false);
            idle();
            shot(main, "main-mine");
            main.findViewById(R.id.mine_about_item).performClick();
            shot(open(shadowOf(app).getNextStartedActivity()), "about");
            main.findViewById(R.id.mine_update_item).performClick();
            for (int i = 0; i < 50 && !(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvVersion) != null); i++) {
                Thread.sleep(100);
                idle();
            }
            shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "update");
        }
        System.out.println("StartApp: " + count + " screens written to " + out.getAbsolutePath());
    }

    private Activity next(Activity from) {
        return open(shadowOf(from).getNextStartedActivity());
    }

    private Activity open(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void tap(Dialog dialog, String label) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void shot(Activity activity, String name) throws Exception {
        shot(activity.getWindow().getDecorView(), name);
    }

    private void shot(View view, String name) throws Exception {
        idle();
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(new File(out, String.format("%02d-%s.png", ++count, name)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
