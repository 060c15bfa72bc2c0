/*
 * A fragment that inflates a scroll view holding two single items and two switch items. It keeps
 * them in a RotationBinding that exists only between onCreateView and onDestroyView. Switch states
 * are loaded from the default MMKV store under "isOpenNotice" and "isCheckStellar", and a missing
 * key or a null store counts as on. onViewCreated then attaches ToggleCheckedListener and
 * MineClickListener instances. The updating flag, the updateDialog helper and the lazily built
 * httpClient are state that MineClickListener and UpdateCheckContinuation read and change.
 * fetchUpdateInfo runs the update request directly on the calling thread.
 */
package app.mine;

import app.accessibility.ContextHolder;
import app.dispatch.RotationBinding;
import app.binding.ActivityBinding;
import app.settings.SettingsState;
import viewbinding.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.heytap.wearable.support.widget.HeyMultipleItemWithSwitch;
import com.heytap.wearable.support.widget.HeySingleDefaultItem;
import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

public final class MineFragment extends Fragment {
    public RotationBinding binding;
    /**
     * May be null. Every read below then falls back to true instead of calling into the store.
     */
    public final MMKV settings = MMKV.defaultMMKV();

    /**
     * Built on the first getValue call, which happens in UpdateCheckContinuation. After that,
     * every update check reuses the same client.
     */
    public final kotlin.Lazy httpClient = kotlin.LazyKt.lazy(new ContextHolder(4));
    /**
     * Set by MineClickListener when an update check starts. While true, further update clicks are
     * ignored.
     */
    public boolean updating;
    /**
     * Holds the current loading dialog and its posted task across clicks, so that a new check can
     * clear the previous ones.
     */
    public final ActivityBinding updateDialog = new ActivityBinding(4);

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, android.os.Bundle bundle) {
        View inflate = layoutInflater.inflate(2131492919, viewGroup, false);
        // i2 always holds the id of the view being looked up, so the exception at the end names
        // the first view that was missing.
        int i2 = 2131296271;
        HeySingleDefaultItem heySingleDefaultItem = (HeySingleDefaultItem) ViewFinder.findChildViewById(inflate, 2131296271);
        if (heySingleDefaultItem != null) {
            i2 = 2131296385;
            HeySingleDefaultItem heySingleDefaultItem2 = (HeySingleDefaultItem) ViewFinder.findChildViewById(inflate, 2131296385);
            if (heySingleDefaultItem2 != null) {
                i2 = 2131296504;
                HeyMultipleItemWithSwitch heyMultipleItemWithSwitch = (HeyMultipleItemWithSwitch) ViewFinder.findChildViewById(inflate, 2131296504);
                if (heyMultipleItemWithSwitch != null) {
                    i2 = 2131296505;
                    HeyMultipleItemWithSwitch heyMultipleItemWithSwitch2 = (HeyMultipleItemWithSwitch) ViewFinder.findChildViewById(inflate, 2131296505);
                    if (heyMultipleItemWithSwitch2 != null) {
                        // The binding is created only after all four lookups have succeeded.
                        // Otherwise control falls through to the exception below.
                        this.binding = new RotationBinding((ScrollView) inflate, heySingleDefaultItem, heySingleDefaultItem2, heyMultipleItemWithSwitch, heyMultipleItemWithSwitch2);
                        MMKV mmkv = this.settings;
                        // getBoolean returns the stored value or true when the key is absent. For
                        // example, a fresh install shows both switches on.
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
        // Reached when any lookup returned null. getResourceName turns i2 into the resource name
        // shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding stops the fragment from holding views after destruction. Any later
        // checkNotNull on it throws.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, android.os.Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Listener kind 0 goes on secondSwitchItem and kind 1 on firstSwitchItem;
        // ToggleCheckedListener picks its behaviour from that number.
        RotationBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((HeyMultipleItemWithSwitch) binding.secondSwitchItem).getHeySwitch().setOnCheckedChangeListener(new ToggleCheckedListener(0, this));
        RotationBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        ((HeyMultipleItemWithSwitch) binding2.firstSwitchItem).getHeySwitch().setOnCheckedChangeListener(new ToggleCheckedListener(1, this));
        RotationBinding binding3 = this.binding;
        // primaryItem opens the about screen (kind 0) and minorItem starts the update check (kind
        // 1), as MineClickListener switches on these values.
        Intrinsics.checkNotNull(binding3);
        ((HeySingleDefaultItem) binding3.primaryItem).setOnClickListener(new MineClickListener(this, 0));
        RotationBinding binding4 = this.binding;
        Intrinsics.checkNotNull(binding4);
        ((HeySingleDefaultItem) binding4.minorItem).setOnClickListener(new MineClickListener(this, 1));
    }

    /** Blocking fetch of the update page; null when there is no data or the fetch fails. */
    public final SettingsState fetchUpdateInfo() {
        // invokeSuspend is called with no continuation and no scope, so the HTTP request blocks
        // the calling thread. On Android's main thread it would hit the network-on-main-thread
        // check.
        return (SettingsState) new UpdateCheckContinuation(this, null).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
