/*
 * Coroutine body that enables or disables one accessibility service by rewriting the
 * colon-separated enabled_accessibility_services secure setting. It splits the current value,
 * drops blank entries and every entry naming the same component, and appends the component again
 * when enabling. It then writes the joined list and sets accessibility_enabled to 1 if the list is
 * non-empty and 0 if it is empty. The result is the Boolean returned by putString, and any
 * exception yields false. As in ServiceListLoader, create rebuilds the instance with the same
 * fields, and invokeSuspend never suspends.
 */
package app.accessibility;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;

import android.text.TextUtils;
import app.model.ServiceItem;
import com.dorderia.owplus.activity.AccessibilityActivity;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;

public final class ServiceToggler extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ServiceItem service;
    public final boolean enable;
    public final AccessibilityActivity activity;

    public ServiceToggler(AccessibilityActivity accessibilityActivity, ServiceItem serviceItem, boolean enable, Continuation handle) {
        super(2, handle);
        this.activity = accessibilityActivity;
        this.service = serviceItem;
        this.enable = enable;
    }

    @Override
    public final Object invoke(Object scope, Object handle) {
        CoroutineScope taskScope = (CoroutineScope) scope;
        ServiceToggler serviceToggler = (ServiceToggler) create(taskScope, (Continuation) handle);
        return serviceToggler.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation handle) {
        return new ServiceToggler(this.activity, this.service, this.enable, handle);
    }

    @Override
    public final Object invokeSuspend(Object input) {
        Context context = this.activity;
        ServiceItem serviceItem = this.service;
        String packageName = serviceItem.packageName;
        // "package/class" is the flattened form that ComponentName.unflattenFromString parses
        // back.
        String component = packageName + "/" + serviceItem.className;
        boolean saved = false;
        ArrayList mutableList;
        try {
            String string = Settings.Secure.getString(context.getContentResolver(), "enabled_accessibility_services");
            // A null setting is treated as empty. For example, "a/.S1:b/.S2::" splits into four
            // parts, and the blank filter below keeps two.
            Iterable parts = StringsKt.split(string == null ? "" : string, new String[]{":"}, false, 0);
            ArrayList nonBlank = new ArrayList<>();
            for (Object part : parts) {
                if (!StringsKt.isBlank((String) part)) {
                    nonBlank.add(part);
                }
            }
            mutableList = (ArrayList) CollectionsKt.toMutableList(nonBlank);
            // 原地移除该服务的条目
            int last = mutableList.size() - 1;
            int kept = 0;
            for (int index = 0; index <= last; index++) {
                Object entry = mutableList.get(index);
                String it = (String) entry;
                if (!new ComponentName(packageName, serviceItem.className).equals(ComponentName.unflattenFromString(it))) {
                    // Kept entries shift down to index kept and keep their order. For example,
                    // removing X from [A, X, B] leaves [A, B, B] with kept equal to 2.
                    if (kept != index) {
                        mutableList.set(kept, entry);
                    }
                    kept++;
                }
            }
            if (kept < mutableList.size()) {
                // The stale tail is removed from the end backwards so the remaining indices stay
                // valid; in the example only index 2 goes.
                for (int index = mutableList.size() - 1; index >= kept; index--) {
                    mutableList.remove(index);
                }
            }
        } catch (Exception unused) {
            return saved;
        }
        boolean enable = this.enable;
        try {
            if (enable) {
                // Because the old entry was removed first, enabling a service that is already
                // enabled moves it to the end instead of adding a duplicate.
                mutableList.add(component);
            }
            String join = TextUtils.join(":", mutableList);
            boolean putString = Settings.Secure.putString(context.getContentResolver(), "enabled_accessibility_services", join);
            // If putInt throws, the assignment below is skipped, so the result is false even if
            // the string was written.
            Settings.Secure.putInt(context.getContentResolver(), "accessibility_enabled", mutableList.isEmpty() ? 0 : 1);
            saved = putString;
        } catch (Exception unused) {
        }
        return Boolean.valueOf(saved);
    }
}
