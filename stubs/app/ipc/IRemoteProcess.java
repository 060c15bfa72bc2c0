// Stands in for the Stellar client library (not served by any registry); written from its callers.
package ipc;

import android.os.IBinder;
import android.os.IInterface;

/** A process in the Stellar server; the transaction codes are shared with the server. */
public interface IRemoteProcess extends IInterface {
    String DESCRIPTOR = "com.stellar.server.IRemoteProcess";
    int TRANSACTION_getInputStream = IBinder.FIRST_CALL_TRANSACTION;
    int TRANSACTION_getErrorStream = IBinder.FIRST_CALL_TRANSACTION + 1;
    int TRANSACTION_waitFor = IBinder.FIRST_CALL_TRANSACTION + 2;
    int TRANSACTION_destroy = IBinder.FIRST_CALL_TRANSACTION + 3;
}
