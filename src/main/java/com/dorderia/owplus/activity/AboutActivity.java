/*
 * Builds the About screen from a layout that must contain eight specific views. It then shows the
 * app's version name and wires the logo, privacy, user-agreement and legal-information items to
 * click handlers. The nested lookups check each view in a fixed order and stop at the first one
 * missing, throwing a NullPointerException that names it. The title bar, background and group
 * title are only required to exist; they are not stored in the binding. A runnable is posted to
 * the root view, so it runs after onCreate has returned rather than inline.
 */
package com.dorderia.owplus.activity;

import about.ActivityAboutBinding;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.wearable.ActionRunnable;

import app.accessibility.AboutClickListener;
import app.accessibility.EmptyClickListener;

import app.binding.ActivityBinding;

import com.heytap.wearable.support.widget.HeyBackTitleBar;
import com.heytap.wearable.support.widget.HeyBackgroundView;
import com.heytap.wearable.support.widget.HeyGroupTitle;
import com.heytap.wearable.support.widget.HeyMultipleDefaultItem;
import com.heytap.wearable.support.widget.HeyRoundImageAntiAlias;
import com.heytap.wearable.support.widget.HeySingleDefaultItem;
import com.dorderia.owplus.R;
import com.tencent.mmkv.MMKV;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import viewbinding.ViewFinder;

public final class AboutActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE;
    /**
     * Assigned once in onCreate. Every later read goes through a guard that throws
     * UninitializedPropertyAccessException if it is still unset.
     */
    public ActivityAboutBinding binding;

    public int clickCount;

    public final MMKV mmkv;
    public final ActivityBinding activityBinding;

    static {
        DEFAULT_CODE = 0;
    }

    public AboutActivity() {
        this.mmkv = MMKV.defaultMMKV();
        this.activityBinding = new ActivityBinding(4);
    }

    /**
     * Checks run in this order: privacy item, logo, title bar, version, legal information,
     * background, group title, user agreement. For example, a layout lacking both the logo and the
     * version reports only the logo.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        int i;
        String str;
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(R.layout.activity_about, (ViewGroup) null, false);
        HeySingleDefaultItem heySingleDefaultItem = (HeySingleDefaultItem) ViewFinder.findChildViewById(inflate, R.id.hsdi_privacy);
        if (heySingleDefaultItem != null) {
            HeyRoundImageAntiAlias heyRoundImageAntiAlias = (HeyRoundImageAntiAlias) ViewFinder.findChildViewById(inflate, R.id.logo);
            if (heyRoundImageAntiAlias != null) {
                if (((HeyBackTitleBar) ViewFinder.findChildViewById(inflate, R.id.title_bar)) != null) {
                    HeyMultipleDefaultItem heyMultipleDefaultItem = (HeyMultipleDefaultItem) ViewFinder.findChildViewById(inflate, R.id.version);
                    if (heyMultipleDefaultItem != null) {
                        HeyMultipleDefaultItem heyMultipleDefaultItem2 = (HeyMultipleDefaultItem) ViewFinder.findChildViewById(inflate, R.id.legal_information);
                        if (heyMultipleDefaultItem2 != null) {
                            if (((HeyBackgroundView) ViewFinder.findChildViewById(inflate, R.id.background_view)) != null) {
                                if (((HeyGroupTitle) ViewFinder.findChildViewById(inflate, R.id.title)) != null) {
                                    // The inflated root must itself be a LinearLayout; otherwise
                                    // this cast throws before the user-agreement check is reached.
                                    LinearLayout linearLayout = (LinearLayout) inflate;
                                    HeyMultipleDefaultItem heyMultipleDefaultItem3 = (HeyMultipleDefaultItem) ViewFinder.findChildViewById(inflate, R.id.user_agreement);
                                    if (heyMultipleDefaultItem3 != null) {
                                        this.binding = new ActivityAboutBinding(linearLayout, heySingleDefaultItem, heyRoundImageAntiAlias, heyMultipleDefaultItem, heyMultipleDefaultItem2, heyMultipleDefaultItem3);
                                        setContentView(linearLayout);
                                        // The root view's post queues an ActionRunnable with code
                                        // 4 on the UI thread. It runs after this method finishes,
                                        // not inline.
                                        ActivityAboutBinding aboutBinding = this.binding;
                                        if (aboutBinding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        ((LinearLayout) aboutBinding.root).post(new ActionRunnable(4, this));
                                        ActivityAboutBinding aboutBinding2 = this.binding;
                                        if (aboutBinding2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        // If the package lookup throws, the stack trace is printed
                                        // and the version summary is set to null instead of
                                        // aborting the screen.
                                        try {
                                            str = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            str = null;
                                        }
                                        ((HeyMultipleDefaultItem) aboutBinding2.version).setSummary(str);
                                        ActivityAboutBinding aboutBinding3 = this.binding;
                                        if (aboutBinding3 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        // AboutClickListener receives codes 0, 1 and 2 for the
                                        // logo, privacy item and user agreement respectively, each
                                        // with this activity.
                                        AboutClickListener logoListener = new AboutClickListener(this, 0);
                                        ((HeyRoundImageAntiAlias) aboutBinding3.logo).setOnClickListener(logoListener);
                                        ActivityAboutBinding aboutBinding4 = this.binding;
                                        if (aboutBinding4 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        AboutClickListener privacyListener = new AboutClickListener(this, 1);
                                        ((HeySingleDefaultItem) aboutBinding4.hsdiPrivacy).setOnClickListener(privacyListener);
                                        ActivityAboutBinding aboutBinding5 = this.binding;
                                        if (aboutBinding5 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        AboutClickListener agreementListener = new AboutClickListener(this, 2);
                                        ((HeyMultipleDefaultItem) aboutBinding5.userAgreement).setOnClickListener(agreementListener);
                                        // The legal-information item gets a listener of a
                                        // different class. Setting any click listener also makes
                                        // the item clickable.
                                        ActivityAboutBinding aboutBinding6 = this.binding;
                                        if (aboutBinding6 != null) {
                                            ((HeyMultipleDefaultItem) aboutBinding6.legalInformation).setOnClickListener(new EmptyClickListener(0));
                                            return;
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    }
                                    // Reached when every view except the user-agreement item was
                                    // found. Each else branch below records the ID whose check
                                    // failed.
                                    i = R.id.user_agreement;
                                } else {
                                    i = R.id.title;
                                }
                            } else {
                                i = R.id.background_view;
                            }
                        } else {
                            i = R.id.legal_information;
                        }
                    } else {
                        i = R.id.version;
                    }
                } else {
                    i = R.id.title_bar;
                }
            } else {
                i = R.id.logo;
            }
        } else {
            i = R.id.hsdi_privacy;
        }
        // getResourceName turns the failing ID into its full resource name for the exception
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
