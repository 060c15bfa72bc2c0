/*
 * Maps string keys to stored models in a HashMap, one model per key.
 */
package loading;

import java.util.HashMap;

/** Model store (library copy of lifecycle's ViewModelStore): models by key. */
public class ModelStore {
    public final HashMap<String, StoredModel> models = new HashMap<>();
}
