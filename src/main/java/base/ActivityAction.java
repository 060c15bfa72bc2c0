/*
 * The base run() does nothing; a subclass supplies the behavior by overriding it.
 */
package base;

/** Activity library action (library copy); run() performs it. */
public class ActivityAction {
    public void run() {
    }
}
