/*
 * Shared listener registry whose merge yields a node only when the success state differs between
 * the cached and the incoming node, and null otherwise.
 */
package app.wearable;

import com.heytap.wearable.oms.common.Status;
import com.heytap.wearable.oms.internal.NodeParcelable;

import app.registry.ListenerRegistry;
import app.util.ComparatorUtil;

public final class NodeChangeHelper extends ListenerRegistry {
    public static final NodeChangeHelper INSTANCE = new NodeChangeHelper();

    @Override
    public final Object merge(Object cached, Object incoming) {
        NodeParcelable node = (NodeParcelable) cached;
        NodeParcelable node2 = (NodeParcelable) incoming;
        boolean success1 = false;
        boolean success2 = node != null && node.getStatus().isSuccess();
        if (node2 != null && node2.getStatus().isSuccess()) {
            success1 = true;
        }
        // A drop from success to a null incoming node yields NODE_NOT_CONNECTED with the cached
        // id. The cached node is non-null here because success2 was true. The log shows only the
        // id's characters from index 12 on.
        if (success2 != success1) {
            if (node2 == null) {
                node2 = new NodeParcelable(node.getId(), Status.NODE_NOT_CONNECTED);
            }
            String id = node2.getId();
            ComparatorUtil.log("NodeListenerManager", "notifyNodeChanged(), id = xx:xx:xx:xx:%s, result = %s", id.substring(12), node2.getStatus().getStatusMessage());
            return node2;
        }
        return null;
    }
}
