/*
 * Lets callers tell a socket-name failure apart from other assertion errors.
 */
package app.socket;

import java.util.logging.Logger;

/** Socket helpers (library copy of okio's JVM socket support). */
final class SocketSupport {
    static final Logger logger = Logger.getLogger("okio.Okio");

    // Android's getsockname failure surfaces as an AssertionError
    static boolean isSocketFailure(AssertionError error) {
        String message = error.getMessage();
        // Needs both a cause and a matching message; if either is missing, the result is false.
        return error.getCause() != null && message != null && message.contains("getsockname failed");
    }
}
