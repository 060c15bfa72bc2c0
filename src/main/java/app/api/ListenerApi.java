package app.api;

/** Marker of the listener client; its simple name names the client. */
public interface ListenerApi {
}
