/*
 * Pairs an InputEnd delegate with the StreamHost it belongs to; both are fixed at construction.
 */
package transport;

import streams.InputEnd;

/** Body source of an exchange (library copy). */
public class HostInput implements InputEnd {
    public final StreamHost host;
    public final InputEnd delegate;

    public HostInput(StreamHost host, InputEnd delegate) {
        this.host = host;
        this.delegate = delegate;
    }
}
