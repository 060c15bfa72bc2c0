/*
 * A call result whose Status tells how the call ended.
 */
package api;

import com.heytap.wearable.oms.common.Status;

public interface ApiResult {
    Status getStatus();
}
