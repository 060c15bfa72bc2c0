package extras;

import java.util.LinkedHashMap;
import java.util.Map;

/** Creation extras (library copy; absent from lifecycle 2.3.1). */
public class ExtrasBase {
    public static final ExtrasBase empty = new ExtrasBase();
    public final Map<Object, Object> values = new LinkedHashMap<>();
}
