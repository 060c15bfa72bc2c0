package F1;

import java.io.IOException;

/** HTTP/2 connection (library copy of okhttp's Http2Connection): writer w, failure a. */
public abstract class t_2 {
    public Writer w;

    public abstract void a(b connectionCode, b streamCode, IOException cause);

    public interface Writer {
        // ping(ack, payload1, payload2)
        void l(int payload1, int payload2, boolean ack) throws IOException;
    }
}
