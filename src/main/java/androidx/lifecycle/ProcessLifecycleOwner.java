/*
 * Holds raw counters and flags only; nothing in this class updates them or the registry.
 */
package androidx.lifecycle;

/** Process lifecycle counters (library copy; lifecycle-process is not used). */
public class ProcessLifecycleOwner {
    public int startedCount;
    public int resumedCount;
    public boolean pauseSent;
    public boolean stopSent;
    public LifecycleRegistry registry;
}
