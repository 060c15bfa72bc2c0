/*
 * An AsyncTimeout bound to one socket. newTimeoutException builds a SocketTimeoutException
 * "timeout" that carries the stream error as its cause. timedOut closes the socket, so a blocked
 * read or write on it fails. Close errors are logged as warnings. AssertionErrors are logged only
 * when SocketSupport.isSocketFailure accepts them and are rethrown otherwise.
 */
package app.socket;

import bytes.AsyncTimeout;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketTimeout extends AsyncTimeout {
    public final Socket socket;

    public SocketTimeout(Socket socket) {
        this.socket = socket;
    }

    @Override
    public final IOException newTimeoutException(IOException cause) {
        SocketTimeoutException ste = new SocketTimeoutException("timeout");
        if (cause != null) ste.initCause(cause);
        return ste;
    }

    @Override
    public final void timedOut() {
        Socket s = this.socket;
        try {
            s.close();
        } catch (Exception ex) {
            SocketSupport.logger.log(Level.WARNING, "Failed to close timed out socket " + s, ex);
        } catch (AssertionError err) {
            if (!SocketSupport.isSocketFailure(err)) {
                throw err;
            }

            SocketSupport.logger.log(Level.WARNING, "Failed to close timed out socket " + s, err);
        }
    }
}
