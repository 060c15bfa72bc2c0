/*
 * Client for NodeApiHolder, adding nothing beyond ApiClient's shared setup.
 */
package app.wearable;

import android.content.Context;

import app.api.NodeApiHolder;

public final class NodeClient extends ApiClient implements NodeApiHolder {
    public NodeClient(Context context, LooperHolder holder) {
        super(context, holder);
    }
}
