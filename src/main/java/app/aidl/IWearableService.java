package app.aidl;

import android.os.IInterface;

/** The OMS service interface (descriptor com.heytap.wearable.oms.aidl.IWearableService). */
public interface IWearableService extends IInterface {
}
