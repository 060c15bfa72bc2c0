// Stands in for the update page's web host: a local HTTP server on 127.0.0.1 for tests and the start.
package update;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Answers every GET with the page it is given (200 text/html), or 404 when the page is null. Point
 * the app at it with System.setProperty("owplus.update.url", server.url()).
 */
public final class UpdatePageServer implements AutoCloseable {
    public volatile String page;
    public volatile int requests;
    private final HttpServer server;

    public UpdatePageServer(String page) throws IOException {
        this.page = page;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path and method, not only GET, gets the same answer, and the request itself is
        // never read.
        server.createContext("/", exchange -> {
            requests++;
            String body = this.page;
            byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", body == null ? "text/plain" : "text/html; charset=utf-8");
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    /** A page with the update JSON inside the pre element the app selects. */
    public static String pageFor(String json) {
        return "<html><body><pre>" + json + "</pre></body></html>";
    }

    public String url() {
        // Any path would work here, since the server ignores it.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/shared-note";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
