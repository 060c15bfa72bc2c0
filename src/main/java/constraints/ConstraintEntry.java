package constraints;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintAttribute;

import java.util.HashMap;

/** One view's constraints (library copy of ConstraintSet.Constraint). */
public class ConstraintEntry {
    public int viewId;
    public final Part layout = new Part();
    public final Part propertySet = new Part();
    public final Part transform = new Part();
    public final Part motion = new Part();
    public final HashMap<String, ConstraintAttribute> customAttributes = new HashMap<>();

    /** A group of attributes read from one child tag. */
    public static class Part {
        public boolean isGuideline;
        public int helperType;

        public void fillFrom(Context context, AttributeSet attrs) {
        }
    }
}
