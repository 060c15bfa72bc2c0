/*
 * A settings screen that binds its required row views, connects each row to a MenuClickListener,
 * and checks a permission through ActivityBinding.hasPermission. onCreateView builds the binding
 * and commonHelper. onViewCreated then fetches the shared WearableHelper, sets the listeners, and
 * calls requestPermission when the isOpenNotice flag (default true) is set and the permission is
 * missing. requestPermission opens OtherActivity when the permission is granted, shows a toast
 * when the flag is off, or shows a dialog whose button is a mode-1 ActivateClickListener carrying
 * a NoteActivity intent. Activity starts go through startIntentSafely, which turns failures into
 * toasts.
 */
package app.mine;

import app.accessibility.EmptyClickListener;
import app.ui.feedback.CustomToast;
import app.ui.feedback.DialogParams;
import app.ui.feedback.HeyDialogBuilder;
import app.wearable.TaskRunnable;

import client.dispatch.SettingsBinding;

import app.binding.ActivityBinding;

import wearable.WearableHelper;

import viewbinding.ViewFinder;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.heytap.wearable.support.widget.HeyMainTitleBar;
import com.heytap.wearable.support.widget.HeySingleDefaultItem;
import com.dorderia.owplus.activity.OtherActivity;
import com.dorderia.owplus.activity.branch.NoteActivity;
import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsFragment extends Fragment {
    /**
     * Only null-checked. hasPermission is called statically, not on this instance.
     */
    public ActivityBinding commonHelper;
    /**
     * The default MMKV instance, taken when the fragment object is constructed. The code below
     * still handles null and treats a missing instance as isOpenNotice being true.
     */
    public final MMKV prefs = MMKV.defaultMMKV();
    /**
     * Non-null only between onCreateView and onDestroyView. onViewCreated dereferences it without
     * a check.
     */
    public SettingsBinding binding;
    /**
     * Set in onViewCreated. ActivateClickListener reads it and treats null as having no remote
     * node.
     */
    public WearableHelper wearableHelper;

    /**
     * Static helper used by MenuClickListener. requireContext throws IllegalStateException when
     * the fragment has no context, before any intent is built.
     */
    public static void openActivity(SettingsFragment settingsFragment, Class cls) {
        Context context = settingsFragment.requireContext();
        Intent intent = new Intent(context, (Class<?>) cls);
        settingsFragment.startIntentSafely(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle bundle) {
        // Inflated without attaching to container; the fragment framework attaches the returned
        // root itself.
        View inflated = inflater.inflate(2131492918, container, false);
        String string;
        // i tracks the id currently being looked up, so the exception at the end can name the
        // first view that is missing.
        int i = 2131296544;
        // Each lookup runs only after the previous one succeeds. For example, if the first two
        // views are found and the third is not, i holds the third id and the exception names it.
        HeySingleDefaultItem displayItem = (HeySingleDefaultItem) ViewFinder.findChildViewById(inflated, 2131296544);
        if (displayItem == null) {
            string = inflated.getResources().getResourceName(i);
        } else {
            i = 2131296545;
            HeySingleDefaultItem soundItem = (HeySingleDefaultItem) ViewFinder.findChildViewById(inflated, 2131296545);
            if (soundItem == null) {
                string = inflated.getResources().getResourceName(i);
            } else {
                i = 2131296546;
                HeySingleDefaultItem startItem = (HeySingleDefaultItem) ViewFinder.findChildViewById(inflated, 2131296546);
                if (startItem == null) {
                    string = inflated.getResources().getResourceName(i);
                } else {
                    i = 2131296547;
                    HeySingleDefaultItem ftpItem = (HeySingleDefaultItem) ViewFinder.findChildViewById(inflated, 2131296547);
                    if (ftpItem == null) {
                        string = inflated.getResources().getResourceName(i);
                    } else {
                        i = 2131296548;
                        HeySingleDefaultItem infoItem = (HeySingleDefaultItem) ViewFinder.findChildViewById(inflated, 2131296548);
                        if (infoItem == null) {
                            string = inflated.getResources().getResourceName(i);
                        } else {
                            i = 2131296549;
                            HeySingleDefaultItem accessibilityItem = (HeySingleDefaultItem) ViewFinder.findChildViewById(inflated, 2131296549);
                            if (accessibilityItem == null) {
                                string = inflated.getResources().getResourceName(i);
                            } else {
                                i = 2131296550;
                                HeySingleDefaultItem systemPlusItem = (HeySingleDefaultItem) ViewFinder.findChildViewById(inflated, 2131296550);
                                if (systemPlusItem == null) {
                                    string = inflated.getResources().getResourceName(i);
                                } else {
                                    i = 2131296551;
                                    HeySingleDefaultItem permissionItem = (HeySingleDefaultItem) ViewFinder.findChildViewById(inflated, 2131296551);
                                    if (permissionItem == null) {
                                        string = inflated.getResources().getResourceName(i);
                                    } else {
                                        i = 2131296739;
                                        HeyMainTitleBar heyMainTitleBar = (HeyMainTitleBar) ViewFinder.findChildViewById(inflated, 2131296739);
                                        if (heyMainTitleBar != null) {
                                            // Every required view was found. The title bar must
                                            // exist, but it is not kept in the binding; only the
                                            // root and the eight rows are.
                                            this.binding = new SettingsBinding((ConstraintLayout) inflated, displayItem, soundItem, startItem, ftpItem, infoItem, accessibilityItem, systemPlusItem, permissionItem);
                                            // commonHelper is created only here, so onViewCreated and
                                            // requestPermission throw if they run before the view
                                            // is built.
                                            this.commonHelper = new ActivityBinding(4);

                                            SettingsBinding binding = this.binding;
                                            Intrinsics.checkNotNull(binding);
                                            ConstraintLayout root = (ConstraintLayout) binding.root;
                                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                            return root;
                                        }
                                        string = inflated.getResources().getResourceName(i);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a required view is absent. The message appends that view's resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Later access to binding throws NullPointerException until onCreateView runs again.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, android.os.Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Fetched before the listeners are set, so any tap sees it. The eight rows then get
        // indexes 0 and 2 to 8. Index 1 is not bound to a row here, and 8 reaches
        // requestPermission through MenuClickListener's default case.
        this.wearableHelper = WearableHelper.Companion.getInstance(requireContext());

        ((HeySingleDefaultItem) this.binding.displayItem).setOnClickListener(new MenuClickListener(this, 0));
        ((HeySingleDefaultItem) this.binding.soundItem).setOnClickListener(new MenuClickListener(this, 2));
        ((HeySingleDefaultItem) this.binding.startItem).setOnClickListener(new MenuClickListener(this, 3));
        ((HeySingleDefaultItem) this.binding.ftpItem).setOnClickListener(new MenuClickListener(this, 4));
        ((HeySingleDefaultItem) this.binding.infoItem).setOnClickListener(new MenuClickListener(this, 5));
        ((HeySingleDefaultItem) this.binding.accessibilityItem).setOnClickListener(new MenuClickListener(this, 6));
        ((HeySingleDefaultItem) this.binding.systemPlusItem).setOnClickListener(new MenuClickListener(this, 7));
        ((HeySingleDefaultItem) this.binding.permissionItem).setOnClickListener(new MenuClickListener(this, 8));

        MMKV mmkv = this.prefs;
        // With the flag off, or no MMKV instance, no permission check runs when the view is
        // created.
        if (mmkv != null && mmkv.getBoolean("isOpenNotice", true)) {
            ActivityBinding activityBinding = this.commonHelper;

            if (activityBinding != null) {
                // Prompts only when the permission is missing. When it is granted nothing happens
                // here, unlike requestPermission, which would then open OtherActivity.
                if (!ActivityBinding.hasPermission(requireContext())) {
                    requestPermission();
                    return;
                }
                return;
            }

            // Reached only if commonHelper is null, meaning the view was not built through onCreateView.
            Intrinsics.throwUninitializedPropertyAccessException("common");
            throw null;
        }
    }

    /**
     * Does nothing unless the fragment is added. An already granted permission opens
     * OtherActivity, a disabled notice flag shows only a toast, and otherwise a dialog appears.
     */
    public final void requestPermission() {
        if (!isAdded()) {
            return;
        }

        Context context = requireContext();
        // Built before any branch but used only on the dialog path. There, ActivateClickListener
        // starts it locally when no wearable node is known.
        Intent intent = new Intent(context, NoteActivity.class);
        intent.putExtra("message", requireContext().getResources().getText(2131689554));
        MMKV mmkv = this.prefs;
        // Read once, up front. A missing MMKV instance counts as enabled.
        boolean notice = mmkv != null ? mmkv.getBoolean("isOpenNotice", true) : true;
        ActivityBinding activityBinding = this.commonHelper;

        // Checked before the permission test, so calling this before onCreateView throws even when
        // the permission is granted.
        if (activityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("common");
            throw null;
        }

        if (ActivityBinding.hasPermission(context)) {
            startIntentSafely(new Intent(context, OtherActivity.class));
            return;
        }

        if (!notice) {
            CustomToast.showText(context, "未授予权限，不可使用", 0);
            return;
        }

        HeyDialogBuilder heyDialogBuilder = new HeyDialogBuilder(context);
        DialogParams params = heyDialogBuilder.params;
        params.contentLayout = 2131492901;
        params.styleType = 3;
        // Putting context first makes this mode 1, so the negative button opens a second dialog
        // rather than sending to the node directly.
        ActivateClickListener activateClickListener = new ActivateClickListener(context, this, intent);
        params.message = "授权";
        params.negativeListener = activateClickListener;
        // The other button gets an EmptyClickListener built with 1.
        EmptyClickListener emptyClickListener = new EmptyClickListener(1);
        params.title = "取消";
        params.positiveListener = emptyClickListener;
        heyDialogBuilder.create().show();
    }

    /**
     * Posts a TaskRunnable built with this, 3 and the message to the host activity's UI thread.
     * When the fragment has no activity, the message is dropped.
     */
    public final void showMessage(String message) {
        Activity host = getActivity();
        Activity activity;

        if (host == null) {
            activity = null;
        } else {
            activity = host;
        }

        if (activity != null) {
            activity.runOnUiThread(new TaskRunnable(this, 3, message));
        }
    }

    /**
     * Returns quietly when the fragment is not added. A missing target activity and any other
     * exception each become a long toast, not a crash.
     */
    public final void startIntentSafely(Intent intent) {
        // Also keeps the catch blocks from calling requireContext on a detached fragment, where it
        // would throw.
        if (!isAdded()) return;

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(requireContext(), "活动未找到", 1).show();
        } catch (Exception e) {
            Toast.makeText(requireContext(), "异常: " + e.getMessage(), 1).show();
        }
    }
}
