/*
 * Immutable pair of a result and the callback it goes to, carried as the message object that
 * PendingResult posts.
 */
package result;

import api.ApiResult;

import callback.ResultCallback;

public final class ResultHolder {
    public final ApiResult result;
    public final ResultCallback callback;

    public ResultHolder(ApiResult result, ResultCallback callback) {
        this.result = result;
        this.callback = callback;
    }
}
