/*
 * Stored model holding its loaders in an int key array and an Object value array that both start
 * empty, plus a size count.
 */
package loading;

/** Loader model (library copy): the loaders by id. */
public class LoaderStore extends StoredModel {
    public final Loaders loaders = new Loaders();

    public static final class Loaders {
        public int size;
        public int[] keys = new int[0];
        public Object[] values = new Object[0];
    }
}
