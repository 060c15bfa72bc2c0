/*
 * Coroutine body that lists the installed accessibility services for AccessibilityActivity. It
 * asks the package manager for services that handle the AccessibilityService intent action. Each
 * ResolveInfo becomes a ServiceItem holding the label, icon, package name and class name. invoke
 * and create follow the SuspendLambda pattern: each call builds a fresh instance bound to the same
 * activity and runs invokeSuspend, which never suspends and returns the list directly.
 */
package app.accessibility;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import app.model.ServiceItem;
import com.dorderia.owplus.activity.AccessibilityActivity;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.List;

public final class ServiceListLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AccessibilityActivity activity;

    public ServiceListLoader(AccessibilityActivity accessibilityActivity, Continuation handle) {
        super(2, handle);
        this.activity = accessibilityActivity;
    }

    @Override
    public final Object invoke(Object scope, Object handle) {
        CoroutineScope taskScope = (CoroutineScope) scope;
        ServiceListLoader serviceListLoader = (ServiceListLoader) create(taskScope, (Continuation) handle);
        return serviceListLoader.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation handle) {
        return new ServiceListLoader(this.activity, handle);
    }

    @Override
    public final Object invokeSuspend(Object input) {
        PackageManager packageManager = this.activity.getPackageManager();
        List<ResolveInfo> services = packageManager.queryIntentServices(new Intent("android.accessibilityservice.AccessibilityService"), 640);
        // collectionSizeOrDefault uses the real size for any Collection and 10 otherwise; a List
        // is a Collection, so the capacity equals the service count.
        int size = CollectionsKt.collectionSizeOrDefault(services, 10);
        ArrayList<ServiceItem> list = new ArrayList<>(size);
        for (ResolveInfo info : services) {
            // Labels and icons are loaded one by one through the package manager, so the cost
            // grows with the number of installed services.
            String label = info.loadLabel(packageManager).toString();
            Drawable icon = info.loadIcon(packageManager);
            String packageName = info.serviceInfo.packageName;
            String name = info.serviceInfo.name;
            // Package and class name are kept separately so ServiceToggler can rebuild the
            // "package/class" component string from them.
            list.add(new ServiceItem(label, icon, packageName, name));
        }
        return list;
    }
}
