/*
 * Builds the home screen: a ViewPager holding a settings page and a mine page, with a page
 * indicator linked to it in both directions. Once the views are set up it performs a wearable
 * action, registers its listeners, and checks the Stellar service state. That check either starts
 * a shell coroutine in the activity's lifecycle scope or shows a tip. The listener objects are
 * created in the constructor, so the instances onCreate adds are the same ones onDestroy later
 * finds and removes.
 */
package com.dorderia.owplus;

import actions.WearableAction;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;

import dots.DotClickListener;

import kotlin.NoWhenBranchMatchedException;

import app.ui.feedback.CustomToast;

import app.mine.MineFragment;
import app.mine.SettingsFragment;

import home.BannerAdapter;
import home.HostListener;
import home.IndicatorPageListener;
import home.LifecycleListener;
import home.SettingsListener;
import app.shell.ShellCommandCoroutineKt;

import kotlin.jvm.internal.Intrinsics;

import paging.PagerDotListener;

import app.shell2.ServiceState;
import app.shell2.StellarShell;

import stellar.ListenerHolder;
import stellar.ListenerMatcher;
import stellar.MatcherPredicate;
import stellar.StellarClient;

import app.wearable.ActionRunnable;

import common.ContextMerger;

import viewbinding.ViewFinder;

import wearable.WearableHelper;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewpager.widget.ViewPager;

import com.heytap.wearable.support.widget.pageindicator.HeyPageIndicator;
import com.heytap.wearable.support.widget.pageindicator.HeyWearPageIndicatorDrawable;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

/**
 * Main screen: a two-page pager with a dot indicator. It registers three listeners with
 * StellarClient in onCreate and removes them in onDestroy.
 */
public final class MainActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE;

    /**
     * Holds the two pages; its fragment count decides how many indicator dots are built.
     */
    public BannerAdapter bannerAdapter;

    /**
     * Shared instance from WearableHelper.Companion, fetched in onCreate after the content view is
     * set.
     */
    public WearableHelper wearableHelper;
    /**
     * Read only by showStellarTip for the isCheckStellar flag; a null instance is treated as the
     * flag being on.
     */
    public final MMKV mmkv;
    /**
     * Built once per activity, so removal in onDestroy can match the exact objects that onCreate
     * registered.
     */
    public final LifecycleListener lifecycleListener;
    public final SettingsListener settingsListener;
    public final HostListener hostListener;

    static {
        DEFAULT_CODE = 0;
    }

    public MainActivity() {
        this.mmkv = MMKV.defaultMMKV();
        this.lifecycleListener = new LifecycleListener(this);
        this.settingsListener = new SettingsListener(this);
        this.hostListener = new HostListener(this);
    }

    /**
     * Checks the indicator first, then the pager, before calling setContentView; if either is
     * missing it throws a NullPointerException naming that view's resource, and nothing else in
     * the method runs.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        int i;
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(R.layout.activity_main, (ViewGroup) null, false);
        HeyPageIndicator heyPageIndicator = (HeyPageIndicator) ViewFinder.findChildViewById(inflate, R.id.indicator);
        if (heyPageIndicator != null) {
            ViewPager viewPager = (ViewPager) ViewFinder.findChildViewById(inflate, R.id.viewPager);
            if (viewPager != null) {
                setContentView((FrameLayout) inflate);
                this.wearableHelper = WearableHelper.Companion.getInstance(this);
                // Looks both views up again on the activity; the earlier ViewFinder lookups only
                // proved that they exist.
                View findViewById = findViewById(R.id.viewPager);
                Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                ViewPager viewPager2 = (ViewPager) findViewById;
                View findViewById2 = findViewById(R.id.indicator);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
                HeyPageIndicator heyPageIndicator2 = (HeyPageIndicator) findViewById2;
                // List order sets page order: page 0 is SettingsFragment and page 1 is
                // MineFragment.
                this.bannerAdapter = new BannerAdapter(this, CollectionsKt.listOf(new Fragment[]{new SettingsFragment(), new MineFragment()}));
                viewPager2.setAdapter(this.bannerAdapter);
                // Links pager to indicator: page changes move the selected dot. The dot listener
                // set further down links the other direction.
                IndicatorPageListener pageListener = new IndicatorPageListener(heyPageIndicator2);
                viewPager2.addOnPageChangeListener(pageListener);
                BannerAdapter bannerAdapter = this.bannerAdapter;
                if (bannerAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bannerAdapter");
                    throw null;
                }
                // Always 2 here, from the two fragments passed to the adapter.
                int pageCount = bannerAdapter.fragments.size();
                HeyWearPageIndicatorDrawable drawable = heyPageIndicator2.indicatorDrawable;
                // When a drawable exists, it receives the count and no dot views are inflated.
                if (drawable != null) {
                    drawable.setPageCount(pageCount);
                } else {
                    // Without a drawable the indicator gets one dot view per page.
                    ArrayList dots = heyPageIndicator2.dots;
                    ViewGroup dotContainer = heyPageIndicator2.dotContainer;
                    // The width is set only for at least one page. For the two pages here,
                    // indicatorWidth becomes 2 × dotItemWidth.
                    if (pageCount >= 1) {
                        heyPageIndicator2.indicatorWidth = heyPageIndicator2.dotItemWidth * pageCount;
                        heyPageIndicator2.requestLayout();
                    }
                    for (int index = 0; index < pageCount; index++) {
                        int dotColor = heyPageIndicator2.dotColor;
                        // Each page gets its own inflated item view, appended to dotContainer in
                        // page order.
                        View dotItem = LayoutInflater.from(heyPageIndicator2.getContext()).inflate(2131492954, heyPageIndicator2, false);
                        View dot = dotItem.findViewById(2131296397);
                        dot.setBackground(heyPageIndicator2.getContext().getResources().getDrawable(2131231443));
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dot.getLayoutParams();
                        // The same params object makes the dot a dotSize square and then receives
                        // the dotMargin on its left and right.
                        layoutParams.width = layoutParams.height = heyPageIndicator2.dotSize;
                        dot.setLayoutParams(layoutParams);
                        int margin = heyPageIndicator2.dotMargin;
                        layoutParams.setMargins(margin, 0, margin, 0);
                        // This cast needs the background set just above to be a GradientDrawable;
                        // any other drawable would throw ClassCastException and abort onCreate.
                        GradientDrawable background = (GradientDrawable) dot.getBackground();
                        background.setColor(dotColor);
                        background.setCornerRadius(heyPageIndicator2.dotCornerRadius);
                        // A click listener, carrying the page index, is attached only when
                        // dotsClickable is set; otherwise the dots are display-only.
                        if (heyPageIndicator2.dotsClickable) {
                            dotItem.setOnClickListener(new DotClickListener(heyPageIndicator2, index));
                        }
                        // dots collects the inner dot views, not their item wrappers, so index n
                        // in the list is the dot for page n.
                        dots.add(dotItem.findViewById(2131296397));
                        dotContainer.addView(dotItem);
                    }
                }
                // Dot clicks are forwarded to the pager, which completes the two-way link with
                // IndicatorPageListener.
                heyPageIndicator2.setOnDotClickListener(new PagerDotListener(viewPager2));
                WearableHelper wearableHelper = this.wearableHelper;
                if (wearableHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("wearableHelper");
                    throw null;
                }
                wearableHelper.perform(new WearableAction(6));
                // Reads the binder first so StellarClient is initialised.
                IBinder binder = StellarClient.binder;
                LifecycleListener lifecycleListener = this.lifecycleListener;
                Intrinsics.checkNotNullParameter(lifecycleListener, "listener");
                // If the binder is already available, the listener fires at once: directly when on
                // the main looper, or posted to StellarClient.mainHandler otherwise. Either way,
                // this immediate call runs on the main thread.
                if (StellarClient.binderReady) {
                    if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        lifecycleListener.onBinderReceived();
                    } else {
                        StellarClient.mainHandler.post(new ActionRunnable(2, lifecycleListener));
                    }
                }
                // The listener is still added to the list after that immediate call, so it also
                // hears about later binder arrivals.
                ArrayList arrayList = StellarClient.binderReceivedListeners;
                // The lock of binderReceivedListeners guards the updates to all three lists, both
                // here and in onDestroy.
                synchronized (arrayList) {
                    arrayList.add(new ListenerHolder(lifecycleListener));
                }
                SettingsListener settingsListener = this.settingsListener;
                Intrinsics.checkNotNullParameter(settingsListener, "listener");
                synchronized (arrayList) {
                    StellarClient.binderDeadListeners.add(new ListenerHolder(settingsListener));
                }
                HostListener hostListener = this.hostListener;
                Intrinsics.checkNotNullParameter(hostListener, "listener");
                synchronized (arrayList) {
                    StellarClient.permissionResultListeners.add(new ListenerHolder(hostListener));
                }
                // Passing true means a started but unprivileged service shows no tip at startup.
                // The other states still act normally.
                checkStellarStatus(true);
                return;
            }
            // Reached only when the indicator exists but the pager is missing; a missing indicator
            // takes the else branch.
            i = R.id.viewPager;
        } else {
            i = R.id.indicator;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Undoes each registration from onCreate. The lists are static on StellarClient, so entries
     * left behind would outlive this activity.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Reads the binder first so StellarClient is initialised.
        IBinder binder = StellarClient.binder;
        LifecycleListener lifecycleListener = this.lifecycleListener;
        Intrinsics.checkNotNullParameter(lifecycleListener, "listener");
        ArrayList arrayList = StellarClient.binderReceivedListeners;
        synchronized (arrayList) {
            // removeIf drops every entry the predicate matches, not only the first one.
            arrayList.removeIf(new MatcherPredicate(new ListenerMatcher(0, lifecycleListener), 0));
        }
        SettingsListener settingsListener = this.settingsListener;
        Intrinsics.checkNotNullParameter(settingsListener, "listener");
        synchronized (arrayList) {
            StellarClient.binderDeadListeners.removeIf(new MatcherPredicate(new ListenerMatcher(1, settingsListener), 1));
        }
        HostListener hostListener = this.hostListener;
        Intrinsics.checkNotNullParameter(hostListener, "listener");
        synchronized (arrayList) {
            StellarClient.permissionResultListeners.removeIf(new MatcherPredicate(new ListenerMatcher(2, hostListener), 2));
        }
    }

    /**
     * Takes one action per service state. READY launches the shell coroutine. PENDING shows a tip
     * and tries to open a manager app. UNAVAILABLE shows a tip. STARTED_UNPRIVILEGED shows a tip
     * unless silent is set. Any other value throws NoWhenBranchMatchedException. The silent flag
     * affects only that last case.
     */
    public final void checkStellarStatus(boolean silent) {
        ContextMerger status = StellarShell.connectService(this, silent);
        if (status.equals(ServiceState.READY)) {
            // lifecycleScope cancels this coroutine when the activity is destroyed, so it cannot
            // outlive the screen.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> ShellCommandCoroutineKt.shellCommandCoroutine(this, c));
            return;
        }
        if (status.equals(ServiceState.PENDING)) {
            showStellarTip(1, "请先安装 Stellar 管理器");
            try {
                // Tries the first package and falls back to the second. If neither has a launch
                // intent, only the tip remains and the method returns.
                Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage("roro.stellar.manager");
                if (launchIntentForPackage == null) {
                    launchIntentForPackage = getPackageManager().getLaunchIntentForPackage("moe.shizuku.privileged.api");
                }
                if (launchIntentForPackage != null) {
                    startActivity(launchIntentForPackage);
                    return;
                }
                return;
            } catch (Exception ignored) {
                // The manager cannot be opened; the tip alone is shown.
                return;
            }
        }
        if (status.equals(ServiceState.UNAVAILABLE)) {
            showStellarTip(0, "Stellar 服务未运行");
            return;
        }
        if (!status.equals(ServiceState.STARTED_UNPRIVILEGED)) {
            throw new NoWhenBranchMatchedException();
        }
        if (silent) {
            return;
        }
        showStellarTip(1, "权限未授予，请在 Stellar 管理器中授权");
    }

    /**
     * Shows str through CustomToast, passing i unchanged, unless the stored isCheckStellar flag is
     * false. The flag defaults to true when it was never written.
     */
    public final void showStellarTip(int i, String str) {
        MMKV mmkv = this.mmkv;
        if (mmkv != null ? mmkv.decodeBool("isCheckStellar", true) : true) {
            CustomToast.showText(this, str, i);
        }
    }
}
