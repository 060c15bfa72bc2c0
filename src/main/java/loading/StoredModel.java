/*
 * Base model type; subclasses such as LoaderStore inherit an empty clear hook.
 */
package loading;

/** Stored model (library copy of lifecycle's ViewModel); clear() clears it. */
public class StoredModel {
    public void clear() {
    }
}
