/*
 * Only adds a public constructor that presizes the map to capacity.
 */
package arraymaps;

import androidx.collection.SimpleArrayMap;

/** Small array map (library copy of collection's SimpleArrayMap). */
public class ArrayMapLite<K, V> extends SimpleArrayMap<K, V> {
    public ArrayMapLite(int capacity) {
        super(capacity);
    }
}
