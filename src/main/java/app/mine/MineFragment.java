package app.mine;

import app.accessibility.ContextHolder;
import app.dispatch.RotationBinding;
import helper.ActivityBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.heytap.wearable.support.widget.HeyMultipleItemWithSwitch;
import com.heytap.wearable.support.widget.HeySingleDefaultItem;
import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

/**
 * Settings screen. The two switches persist to MMKV, and the two plain items open the about screen
 * and run the update check.
 */
public final class MineFragment extends Fragment {
    public RotationBinding binding;
    /**
     * This may be null. Every read below then falls back to true.
     */
    public final MMKV settings = MMKV.d();

    public final X0.e_2 httpClient = new X0.e_2(new ContextHolder(4));
    /**
     * Set to true by MineClickListener when an update check starts; while true, further check taps
     * do nothing.
     */
    public boolean updating;
    public final ActivityBinding updateDialog = new ActivityBinding(4);

    @Override
    public final View j(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(2131492919, viewGroup, false);
        int i2 = 2131296271;
        HeySingleDefaultItem heySingleDefaultItem = (HeySingleDefaultItem) J1.g_2.o(inflate, 2131296271);
        if (heySingleDefaultItem != null) {
            i2 = 2131296385;
            HeySingleDefaultItem heySingleDefaultItem2 = (HeySingleDefaultItem) J1.g_2.o(inflate, 2131296385);
            if (heySingleDefaultItem2 != null) {
                i2 = 2131296504;
                HeyMultipleItemWithSwitch heyMultipleItemWithSwitch = (HeyMultipleItemWithSwitch) J1.g_2.o(inflate, 2131296504);
                if (heyMultipleItemWithSwitch != null) {
                    i2 = 2131296505;
                    HeyMultipleItemWithSwitch heyMultipleItemWithSwitch2 = (HeyMultipleItemWithSwitch) J1.g_2.o(inflate, 2131296505);
                    if (heyMultipleItemWithSwitch2 != null) {
                        this.binding = new RotationBinding((ScrollView) inflate, heySingleDefaultItem, heySingleDefaultItem2, heyMultipleItemWithSwitch, heyMultipleItemWithSwitch2);
                        MMKV mmkv = this.settings;
                        // Both switches default to on when the key is absent or settings is null.
                        heyMultipleItemWithSwitch2.getHeySwitch().setChecked(mmkv == null ? true : mmkv.getBoolean("isOpenNotice", true));
                        RotationBinding binding = this.binding;
                        Intrinsics.checkNotNull(binding);
                        ((HeyMultipleItemWithSwitch) binding.firstSwitchItem).getHeySwitch().setChecked(mmkv == null ? true : mmkv.getBoolean("isCheckStellar", true));
                        RotationBinding binding2 = this.binding;
                        Intrinsics.checkNotNull(binding2);
                        ScrollView scrollView = (ScrollView) binding2.root;
                        Intrinsics.checkNotNullExpressionValue(scrollView, "getRoot(...)");
                        return scrollView;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    @Override
    public final void k() {
        // The binding lives only between view creation and this call. Any later access fails the
        // checkNotNull calls.
        D = true;
        this.binding = null;
    }

    @Override
    public final void l(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        RotationBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((HeyMultipleItemWithSwitch) binding.secondSwitchItem).getHeySwitch().setOnCheckedChangeListener(new ToggleCheckedListener(0, this));
        RotationBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        ((HeyMultipleItemWithSwitch) binding2.firstSwitchItem).getHeySwitch().setOnCheckedChangeListener(new ToggleCheckedListener(1, this));
        RotationBinding binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        ((HeySingleDefaultItem) binding3.primaryItem).setOnClickListener(new MineClickListener(this, 0));
        RotationBinding binding4 = this.binding;
        Intrinsics.checkNotNull(binding4);
        ((HeySingleDefaultItem) binding4.minorItem).setOnClickListener(new MineClickListener(this, 1));
    }
}
