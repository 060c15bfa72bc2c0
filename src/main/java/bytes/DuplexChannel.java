package bytes;

import O1.r_2;
import O1.t_2;

/** Both directions of a connection (library copy of okio's Socket). */
public interface DuplexChannel {
    t_2 source();

    r_2 sink();
}
