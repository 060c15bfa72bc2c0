package app.api;

/** Marker of the node client; its simple name names the client. */
public interface NodeApiHolder {
}
