/*
 * The owner sets delegate, whose execute performs the operation.
 */
package app.wearable;

/** Holder of a deferred file operation (library copy, unidentified). */
public class FileUtils {
    public Delegate delegate;

    public interface Delegate {
        void execute();
    }
}
