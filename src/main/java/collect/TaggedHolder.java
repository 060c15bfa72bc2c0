package collect;

import java.util.ArrayList;
import java.util.List;

/** Name/value list (library copy of okhttp's Headers.Builder, kind 6, and a result pair, kind 5). */
public final class TaggedHolder {
    public final int kind;
    public final List values;

    public TaggedHolder(int kind) {
        this(kind, new ArrayList<String>(20));
    }

    public TaggedHolder(int kind, List values) {
        this.kind = kind;
        this.values = values;
    }

    // Drops every pair whose name matches, ignoring case.
    public void removeAll(String name) {
        for (int i = 0; i < values.size(); i += 2) {
            if (name.equalsIgnoreCase((String) values.get(i))) {
                values.remove(i);
                values.remove(i);
                i -= 2;
            }
        }
    }
}
