package callback;

import api.ApiResult;

import app.util.ComparatorUtil;

/** Only logs the outcome. */
public final class ResultCallback {
    public void onResult(ApiResult result) {
        ComparatorUtil.log("ResultCallback", "onResult(), result = %s", result.getStatus().getStatusMessage());
    }
}
