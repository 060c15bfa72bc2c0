package androidx.lifecycle;

/** Process lifecycle counters (library copy; lifecycle-process is not used). */
public class ProcessLifecycleOwner {
    public int a;
    public int b;
    public boolean c;
    public boolean d;
    public LifecycleRegistry f_2;
}
