package bytes;

import java.io.IOException;

/**
 * Timeout that acts when its deadline passes (library copy of okio's AsyncTimeout). No watchdog
 * is run here, so no deadline is ever reached: exit reports false.
 */
public abstract class AsyncTimeout extends ByteTimeout {
    // enter
    public void h() {
    }

    // exit: true when the deadline was reached while entered
    public boolean i() {
        return false;
    }

    // newTimeoutException
    public abstract IOException j(IOException cause);

    // timedOut
    public abstract void k();

    // throwIfReached
    public void f() {
    }
}
