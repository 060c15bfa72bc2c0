/*
 * Read end of a stream: moves bytes into a Buffer, returns a long, and exposes its Timeout.
 */
package stream;

import java.io.Closeable;

public interface Source extends Closeable {
    Timeout timeout();

    long read(long byteCount, Buffer sink);
}
