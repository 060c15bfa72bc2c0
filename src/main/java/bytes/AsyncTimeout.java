package bytes;

import java.io.IOException;

/**
 * Timeout that acts when its deadline passes (library copy of okio's AsyncTimeout). No watchdog
 * is run here, so no deadline is ever reached: exit reports false.
 */
public abstract class AsyncTimeout extends ByteTimeout {
    public void enter() {
    }

    // True when the deadline was reached while entered
    public boolean exit() {
        return false;
    }

    public abstract IOException newTimeoutException(IOException cause);

    public abstract void timedOut();

    public void throwIfReached() {
    }
}
