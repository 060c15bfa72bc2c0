/*
 * Checks that the byte source of a RequestDispatcher built on a connected socket reads no more
 * than asked for, even when the peer has already sent more bytes.
 */
package app.socket;

import static org.junit.Assert.assertEquals;

import bytes.ByteSource;

import stream.Buffer;

import client.dispatch.RequestDispatcher;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class SocketSourceTest {

    @Test
    public void readReturnsAtMostTheBytesAskedFor() throws Exception {
        // Port 0 picks a free port, and the loopback address keeps the connection local.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             Socket client = new Socket(server.getInetAddress(), server.getLocalPort());
             Socket peer = server.accept()) {
            peer.getOutputStream().write(new byte[100]);
            ByteSource source = new RequestDispatcher(client).source();
            Buffer sink = new Buffer();
            // Asking for 0 returns 0. Asking for 10 of the 100 waiting bytes returns exactly 10
            // into the buffer.
            assertEquals(0, source.read(0, sink));
            assertEquals(10, source.read(10, sink));
            assertEquals(10, sink.size);
        }
    }
}
