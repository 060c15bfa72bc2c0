/*
 * Adapts a socket's InputStream to ByteSource. read copies one stream read into free space of the
 * sink Buffer's tail segment and updates its size. close shuts the input half, or the whole socket
 * once the sink side is also closed, using bit 2 of the state shared with SocketSink. Blocking
 * calls use the same timeout enter/exit wrapping and sneakyThrow rethrow as the sink.
 */
package app.socket;

import bytes.ByteSource;
import bytes.ByteTimeout;

import stream.Buffer;
import stream.Segment;
import stream.SegmentPool;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

import client.dispatch.RequestDispatcher;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reads from the socket's input stream. It shares the close bits in connection.queue with
 * SocketSink.
 */
public final class SocketSource implements ByteSource {
    public final RequestDispatcher connection;
    public final InputStream inputStream;
    public final SocketTimeout timeout;

    public SocketSource(RequestDispatcher connection) throws IOException {
        this.connection = connection;
        this.inputStream = ((Socket) connection.executor).getInputStream();
        this.timeout = new SocketTimeout((Socket) connection.executor);
    }

    @Override
    public final ByteTimeout timeout() {
        return this.timeout;
    }

    @Override
    public final void close() {
        try {
            RequestDispatcher conn = this.connection;
            SocketTimeout timeout = this.timeout;
            boolean throwOnTimeout = false;
            timeout.enter();
            try {
                // Bit 2 marks the input side as closed; 3 means both sides are closed
                AtomicInteger state = (AtomicInteger) conn.queue;
                // Atomically sets bit 2. Example: state 1 becomes 3, which closes the socket, and
                // state 0 becomes 2, which shuts down input only. If bit 2 is already set, updated
                // is 0 and the call does nothing.
                Intrinsics.checkNotNullParameter(state, "<this>");
                int current;
                int updated;
                do {
                    current = state.get();
                    if ((current & 2) != 0) {
                        updated = 0;
                        break;
                    }
                    updated = current | 2;
                } while (!state.compareAndSet(current, updated));
                if (updated == 0) {
                    return;
                }
                Socket socket = (Socket) conn.executor;
                if (updated != 3) {
                    // There is nothing to shut down if the socket or its input side is already
                    // closed.
                    if (socket.isClosed() || socket.isInputShutdown()) {
                        return;
                    }
                    try {
                        // The input side has no buffered data to flush. When half-close throws
                        // UnsupportedOperationException, only the input stream is closed.
                        socket.shutdownInput();
                    } catch (UnsupportedOperationException ex) {
                        this.inputStream.close();
                    }
                } else {
                    socket.close();
                }
                throwOnTimeout = true;
            } catch (IOException ex) {
                throw timeout.exit() ? timeout.newTimeoutException(ex) : ex;
            } finally {
                if (timeout.exit() && throwOnTimeout) {
                    throw timeout.newTimeoutException(null);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final long read(long byteCount, Buffer sink) {
        try {
            Intrinsics.checkNotNullParameter(sink, "sink");
            // A zero-byte request reads nothing and adds no empty segment to the sink.
            if (byteCount == 0L) {
                return 0L;
            }

            SocketTimeout timeout = this.timeout;
            timeout.throwIfReached();
            // Returns a tail with at least one free byte, appending a new segment when the current
            // tail is full.
            Segment tail = sink.writableSegment(1);
            int bytesRead;
            try {
                // A read fills at most the bytes asked for and the free space left in the tail
                // segment. With tail.limit at 8000, at most 192 bytes are read.
                int maxToCopy = (int) Math.min(byteCount, 8192 - tail.limit);
                timeout.enter();
                try {
                    try {
                        bytesRead = this.inputStream.read(tail.data, tail.limit, maxToCopy);
                    } catch (IOException ex) {
                        throw timeout.exit() ? timeout.newTimeoutException(ex) : ex;
                    }
                } catch (Throwable ex) {
                    timeout.exit();
                    throw ex;
                }
                if (timeout.exit()) {
                    throw timeout.newTimeoutException(null);
                }
            } catch (AssertionError assertionThrowable) {
                // AssertionErrors that SocketSupport classifies as socket failures surface as
                // IOExceptions. All others propagate unchanged.
                if (SocketSupport.isSocketFailure(assertionThrowable)) {
                    throw new IOException(assertionThrowable);
                } else {
                    throw assertionThrowable;
                }
            }

            // End of stream. A tail holding no readable bytes, such as one just added by
            // writableSegment, is unlinked and recycled so the sink keeps no empty segment.
            if (bytesRead == -1) {
                if (tail.pos == tail.limit) {
                    sink.head = tail.pop();
                    SegmentPool.recycle(tail);
                }
                return -1;
            } else {
                // The new bytes become readable by raising limit. The count returned may be
                // smaller than byteCount.
                tail.limit += bytesRead;
                sink.size += bytesRead;
                return bytesRead;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final String toString() {
        return "source(" + ((Socket) this.connection.executor) + ')';
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown unchanged despite no throws
        // clause.
        throw (T) thrown;
    }
}
