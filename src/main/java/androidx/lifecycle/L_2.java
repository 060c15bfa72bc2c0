package androidx.lifecycle;

import java.util.HashMap;

/** Model store (library copy): models by key. */
public class L_2 {
    public final HashMap<String, J_2> a = new HashMap<>();
}
