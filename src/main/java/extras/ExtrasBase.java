/*
 * Insertion-ordered key-value extras; empty is one shared instance, and VIEW_MODEL_KEY is an
 * identity key that matches only itself.
 */
package extras;

import java.util.LinkedHashMap;
import java.util.Map;

/** Creation extras (library copy; absent from lifecycle 2.3.1). */
public class ExtrasBase {
    /** Key under which a model's store key is passed. */
    public static final Object VIEW_MODEL_KEY = new Object();

    public static final ExtrasBase empty = new ExtrasBase();
    public final Map<Object, Object> values = new LinkedHashMap<>();
}
