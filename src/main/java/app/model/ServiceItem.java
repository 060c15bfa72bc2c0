/*
 * Bundles the label, icon and names that one list row shows.
 */
package app.model;

import android.graphics.drawable.Drawable;

/** One installed accessibility service as the Accessibility screen lists it. */
public final class ServiceItem {
    public final String title;
    public final Drawable icon;
    public final String packageName;
    public final String className;
    public final String componentName;

    public ServiceItem(String label, Drawable icon, String packageName, String className) {
        this.title = label;
        this.icon = icon;
        this.packageName = packageName;
        this.className = className;
        // Computed once as the package, a slash, then the class: "a.b" and "a.b.Svc" give
        // "a.b/a.b.Svc".
        this.componentName = packageName + "/" + className;
    }
}
