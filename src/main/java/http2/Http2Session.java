/*
 * Abstract HTTP/2 connection exposing its frame writer, which sends pings, and a close that takes
 * a connection error code, a stream error code and an IOException cause.
 */
package http2;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;

/** HTTP/2 connection (library copy of okhttp's Http2Connection): its writer, and close on failure. */
public abstract class Http2Session {
    public Writer writer;

    public abstract void close(ErrorCode connectionCode, ErrorCode streamCode, IOException cause);

    public interface Writer {
        void ping(int payload1, int payload2, boolean ack) throws IOException;
    }
}
