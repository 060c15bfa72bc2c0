package app.socket;

import static org.junit.Assert.assertEquals;

import stream.Buffer;
import O1.t_2;

import client.dispatch.RequestDispatcher;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class SocketSourceTest {

    @Test
    public void readReturnsAtMostTheBytesAskedFor() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             Socket client = new Socket(server.getInetAddress(), server.getLocalPort());
             Socket peer = server.accept()) {
            peer.getOutputStream().write(new byte[100]);
            t_2 source = new RequestDispatcher(client).source();
            Buffer sink = new Buffer();
            assertEquals(0, source.g(0, sink));
            assertEquals(10, source.g(10, sink));
            assertEquals(10, sink.size);
        }
    }
}
