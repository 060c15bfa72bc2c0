/*
 * Gives callers a night-mode manager type whose onChange hook has an empty body.
 */
package delegate;

/**
 * Night-mode manager (library copy of appcompat's AutoNightModeManager) that ActionReceiver's library
 * kind casts to; onChange() does nothing.
 */
public class NightModeManager {
    public void onChange() {
    }
}
