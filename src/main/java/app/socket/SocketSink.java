/*
 * Adapts a socket's OutputStream to ByteSink. write drains bytes segment by segment from the head
 * of a Buffer, flush forwards to the stream, and close shuts the output half or the whole socket.
 * Each blocking stream call is wrapped in timeout.enter and exit. When exit reports true, the
 * outcome is replaced by SocketTimeout's SocketTimeoutException. Because these overrides declare
 * no checked exceptions, IOExceptions escape through sneakyThrow unchanged.
 */
package app.socket;

import bytes.AsyncTimeout;
import bytes.ByteSink;
import bytes.ByteTimeout;

import stream.Buffer;
import stream.Segment;
import stream.SegmentPool;
import stream.Util;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

import client.dispatch.RequestDispatcher;

import kotlin.jvm.internal.Intrinsics;

/**
 * Writes to the socket's output stream. Closing shares state bits in connection.queue with
 * SocketSource, so the socket is fully closed only when both sides are closed.
 */
public final class SocketSink implements ByteSink {
    /**
     * Supplies the Socket through executor and the shared AtomicInteger close state through queue.
     */
    public final RequestDispatcher connection;
    public final OutputStream outputStream;
    /**
     * Each sink has its own SocketTimeout. When it fires, it closes the whole socket.
     */
    public final SocketTimeout timeout;

    public SocketSink(RequestDispatcher connection) throws IOException {
        this.connection = connection;
        this.outputStream = ((Socket) connection.executor).getOutputStream();
        this.timeout = new SocketTimeout((Socket) connection.executor);
    }

    @Override
    public final ByteTimeout timeout() {
        return this.timeout;
    }

    @Override
    public final void close() {
        try {
            OutputStream os = this.outputStream;
            RequestDispatcher conn = this.connection;
            SocketTimeout timeout = this.timeout;
            // Set only after the close work has finished. The finally block therefore reports a
            // timeout only on that path, and not on the early returns or on an IOException.
            boolean throwOnTimeout = false;
            timeout.enter();
            try {
                // Bit 1 marks the output side as closed; 3 means both sides are closed
                AtomicInteger state = (AtomicInteger) conn.queue;
                Intrinsics.checkNotNullParameter(state, "<this>");
                int current;
                int updated;
                // Atomically sets bit 1. Example: state 0 becomes 1, which shuts down output only,
                // and state 2 becomes 3, which closes the socket. If bit 1 is already set, updated
                // is 0 and the repeat close does nothing.
                do {
                    current = state.get();
                    if ((current & 1) != 0) {
                        updated = 0;
                        break;
                    }
                    updated = current | 1;
                } while (!state.compareAndSet(current, updated));
                if (updated == 0) {
                    return;
                }
                Socket socket = (Socket) conn.executor;
                if (updated != 3) {
                    // Nothing is left to shut down when the socket or its output side is already
                    // closed.
                    if (socket.isClosed() || socket.isOutputShutdown()) {
                        return;
                    }
                    // Flushing before shutdownOutput lets buffered bytes go out before the
                    // socket's write side is ended.
                    os.flush();
                    try {
                        // When half-close is unsupported and throws UnsupportedOperationException,
                        // closing the output stream is used instead.
                        socket.shutdownOutput();
                    } catch (UnsupportedOperationException ex) {
                        os.close();
                    }
                } else {
                    socket.close();
                }
                throwOnTimeout = true;
            } catch (IOException ex) {
                throw timeout.exit() ? timeout.newTimeoutException(ex) : ex;
            } finally {
                // exit must run even after early returns so that it pairs with enter.
                if (timeout.exit() && throwOnTimeout) {
                    throw timeout.newTimeoutException(null);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void write(long byteCount, Buffer source) {
        try {
            // Throws unless byteCount lies between 0 and source.size. This also guarantees that
            // head is non-null inside the loop.
            Util.checkOffsetAndCount(source.size, 0L, byteCount);
            long remaining = byteCount;

            while (remaining > 0) {
                int toWrite;
                SocketTimeout timeout = this.timeout;
                // Checks the deadline before each chunk, so a long write can fail between
                // segments.
                timeout.throwIfReached();
                Segment head = source.head;
                Intrinsics.checkNotNull(head);

                // At most one segment is written per pass. Example: with 10000 remaining and 8192
                // readable in head, the pass writes 8192 and the next one writes 1808.
                toWrite = (int) Math.min(remaining, head.limit - head.pos);
                timeout.enter();
                try {
                    try {
                        this.outputStream.write(head.data, head.pos, toWrite);
                    } catch (IOException ex) {
                        throw timeout.exit() ? timeout.newTimeoutException(ex) : ex;
                    }
                } catch (Throwable ex) {
                    // Non-IO throwables still call exit to balance enter before propagating.
                    timeout.exit();
                    throw ex;
                }
                // The write returned, but the timeout fired during it. This is reported as a
                // timeout with no cause.
                if (timeout.exit()) {
                    throw timeout.newTimeoutException(null);
                }

                head.pos += toWrite;
                remaining -= toWrite;
                // source.size is lowered in step with the consumed bytes so that it always matches
                // the readable bytes left in the segments.
                source.size -= toWrite;
                // A fully written segment is removed from the head of source and recycled.
                if (head.pos == head.limit) {
                    // pop unlinks the consumed segment and returns the next one, which becomes the
                    // new head.
                    source.head = head.pop();
                    SegmentPool.recycle(head);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void flush() {
        try {
            AsyncTimeout timeout = this.timeout;
            timeout.enter();
            try {
                try {
                    this.outputStream.flush();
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
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final String toString() {
        return "sink(" + ((Socket) this.connection.executor) + ')';
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is thrown as is. The declared
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
