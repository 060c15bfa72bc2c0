package app.accessibility;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import collections.CollectionSizes;
import com.dorderia.owplus.activity.AccessibilityActivity;
import coroutines.TaskScope;
import execution.ResumeHandle;
import function.Operation;
import model.ServiceItem;
import result.VoidValue;
import suspending.SuspendBlock;

import java.util.ArrayList;
import java.util.List;

/**
 * Suspend block that lists every installed accessibility service as a ServiceItem.
 */
public final class ServiceListLoader extends SuspendBlock implements Operation {

    public final AccessibilityActivity activity;

    public ServiceListLoader(AccessibilityActivity accessibilityActivity, ResumeHandle handle) {
        super(handle);
        this.activity = accessibilityActivity;
    }

    @Override
    public final Object invoke(Object scope, Object handle) {
        TaskScope taskScope = (TaskScope) scope;
        // Each run uses a fresh copy bound to the given handle and keeps only the activity.
        ServiceListLoader serviceListLoader = (ServiceListLoader) create((ResumeHandle) handle, taskScope);
        return serviceListLoader.invokeSuspend(VoidValue.INSTANCE);
    }

    @Override
    public final ResumeHandle create(ResumeHandle handle, Object value) {
        return new ServiceListLoader(this.activity, handle);
    }

    @Override
    public final Object invokeSuspend(Object input) {
        PackageManager packageManager = this.activity.getPackageManager();
        // Services are found by the AccessibilityService intent action. No matches give an empty
        // list.
        List<ResolveInfo> services = packageManager.queryIntentServices(new Intent("android.accessibilityservice.AccessibilityService"), 640);
        int size = CollectionSizes.estimate(services);
        ArrayList<ServiceItem> list = new ArrayList<>(size);
        for (ResolveInfo info : services) {
            String label = info.loadLabel(packageManager).toString();
            Drawable icon = info.loadIcon(packageManager);
            // The package and class name pair later forms the package/class component string.
            String packageName = info.serviceInfo.packageName;
            String name = info.serviceInfo.name;
            list.add(new ServiceItem(label, icon, packageName, name));
        }
        return list;
    }
}
