// Stands in for the Stellar client library (not served by any registry); written from its callers.
package ipc;

/** Server-side base of {@link IRemoteProcess}; the client only reads its version. */
public final class RemoteProcessStub {
    public static int version = 1;

    private RemoteProcessStub() {
    }
}
