/*
 * Shows a port field, a switch and a confirm button. The hint shows the stored "ftpPort", or 2778
 * when none is stored. The switch starts checked only if the stored "keepScreen" flag is true and
 * the system screen_off_timeout is exactly 999000. Its changes go to ToggleCheckedListener(2), and
 * the confirm button goes to ClickAction mode 4. The whole of onCreate sits in a try block whose
 * catch rethrows any Throwable unchanged.
 */
package com.dorderia.owplus.activity.branch;

import app.ui.feedback.ClickAction;

import app.accessibility.ContextHolder;

import app.mine.ToggleCheckedListener;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ActivityBinding;

import com.heytap.wearable.support.widget.HeyBackTitleBar;
import com.heytap.wearable.support.widget.HeyShapeButton;
import com.heytap.wearable.support.widget.HeySingleItemWithSwitch;
import com.heytap.wearable.support.widget.HeySwitch;
import com.tencent.mmkv.MMKV;

import androidx.appcompat.app.AppCompatActivity;

import viewbinding.ViewFinder;

public final class SetFTPActivity extends AppCompatActivity {
    public static final int defaultValue = 0;

    public ActivityBinding binding;

    /**
     * Read at the keepScreen check as an MMKV instance; the lazy holder resolves it on that first
     * getValue.
     */
    public final Lazy portLazy;

    public SetFTPActivity() {
        ContextHolder provider = new ContextHolder(2);
        portLazy = LazyKt.lazy(provider);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            View view = getLayoutInflater().inflate(2131492899, null, false);
            // id tracks the view being checked, so the thrown message names whichever lookup
            // failed.
            int id = 2131296342;
            HeyShapeButton confirmButton = (HeyShapeButton) ViewFinder.findChildViewById(view, 2131296342);
            if (confirmButton != null) {
                id = 2131296355;
                if ((HeyBackTitleBar) ViewFinder.findChildViewById(view, 2131296355) != null) {
                    id = 2131296540;
                    HeySingleItemWithSwitch frontServerSwitch = (HeySingleItemWithSwitch) ViewFinder.findChildViewById(view, 2131296540);
                    if (frontServerSwitch != null) {
                        id = 2131296613;
                        EditText portInput = (EditText) ViewFinder.findChildViewById(view, 2131296613);
                        if (portInput != null) {
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            this.binding = new ActivityBinding(constraintLayout, confirmButton, frontServerSwitch, portInput, 5);
                            setContentView(constraintLayout);
                            MMKV.defaultMMKV();
                            new Handler(Looper.getMainLooper());
                            View titleBar = findViewById(2131296355);
                            ((HeyBackTitleBar) titleBar).bindBackClick(this);
                            ContextHolder provider = new ContextHolder(3);
                            // This lazy is created and read on the spot, so nothing is cached
                            // across calls. A null store falls back to 2778.
                            MMKV portStore = (MMKV) LazyKt.lazy(provider).getValue();
                            // decodeInt also yields 2778 when the key is missing, so the hint then
                            // reads "当前端口号：2778".
                            Integer port = portStore != null ? portStore.decodeInt("ftpPort", 2778) : 2778;
                            ((EditText) this.binding.third).setHint("当前端口号：" + port);
                            HeySwitch heySwitch = ((HeySingleItemWithSwitch) this.binding.second).getHeySwitch();
                            MMKV settings = (MMKV) portLazy.getValue();
                            // The && chain short-circuits: the system timeout is read only when a
                            // store exists and keepScreen is true. For example, with keepScreen
                            // true and a timeout of 30000, the switch stays off. The getInt form
                            // used here has no default and throws SettingNotFoundException when
                            // the setting is absent.
                            heySwitch.setChecked(settings != null && settings.getBoolean("keepScreen", false)
                                    && Settings.System.getInt(getContentResolver(), "screen_off_timeout") == 999000);
                            ((HeySingleItemWithSwitch) this.binding.second).getHeySwitch().setOnCheckedChangeListener(new ToggleCheckedListener(2, this));
                            ClickAction listener = new ClickAction(this, 4);
                            ((HeyShapeButton) this.binding.first).setOnClickListener(listener);
                            return;
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } catch (Throwable throwable) {
            // Catches both the settings exception and the missing-view NullPointerException and
            // rethrows them as they are. The throw keyword only satisfies the compiler, because
            // rethrow never returns.
            throw rethrow(throwable);
        }
    }

    // Passes checked exceptions on unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
