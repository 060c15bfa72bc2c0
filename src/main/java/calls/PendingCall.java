package calls;

/** A call handed to the dispatcher (library copy of okhttp's RealCall). */
public class PendingCall {
}
