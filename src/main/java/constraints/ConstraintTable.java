/*
 * Keeps constraint entries keyed by view id and makes a new entry from a tag's attribute set,
 * reading only the android:id resource reference into it.
 */
package constraints;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

/** Constraint set read from XML (library copy of constraintlayout's ConstraintSet). */
public class ConstraintTable {
    public final HashMap<Integer, ConstraintEntry> entries = new HashMap<>();

    /** An entry for the tag's view id ({@code android:id}); override marks a ConstraintOverride. */
    public static ConstraintEntry createEntry(Context context, AttributeSet attrs, boolean override) {
        ConstraintEntry entry = new ConstraintEntry();
        // A tag without android:id gives viewId -1, the default passed here.
        entry.viewId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", -1);
        return entry;
    }
}
