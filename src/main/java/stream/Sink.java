/*
 * Write end of a stream: takes bytes from a Buffer, flushes, closes, and exposes its Timeout.
 */
package stream;

import java.io.Closeable;
import java.io.Flushable;

public interface Sink extends Closeable, Flushable {
    Timeout timeout();

    @Override
    void close();

    void write(long byteCount, Buffer source);

    @Override
    void flush();
}
