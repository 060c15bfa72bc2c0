/*
 * Reaches the raw streams through link, then channel, then its input and output ends; link stays
 * null until assigned.
 */
package transport;

import streams.InputEnd;
import streams.OutputEnd;

/** Exchange whose link carries the raw streams (library copy of okhttp's Exchange). */
public class StreamHost {
    public Link link;

    public interface Link {
        Channel channel();
    }

    public interface Channel {
        InputEnd inputEnd();

        OutputEnd outputEnd();
    }
}
