/*
 * Pairs an OutputEnd delegate with its StreamHost, plus the declared content length and whether
 * the body is duplex; all four are fixed at construction.
 */
package transport;

import streams.OutputEnd;

/** Body sink of an exchange (library copy). */
public class HostOutput implements OutputEnd {
    public final StreamHost host;
    public final OutputEnd delegate;
    public final long contentLength;
    public final boolean duplex;

    public HostOutput(StreamHost host, OutputEnd delegate, long contentLength, boolean duplex) {
        this.host = host;
        this.delegate = delegate;
        this.contentLength = contentLength;
        this.duplex = duplex;
    }
}
