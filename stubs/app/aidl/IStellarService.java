// Stands in for the Stellar client library (not served by any registry); written from its callers.
package aidl;

import android.os.IInterface;

/** The Stellar server interface (com.stellar.server.IStellarService). */
public interface IStellarService extends IInterface {
}
