/*
 * Holds a result that arrives later. Callers either poll with isReady and getResult, or set
 * callback so that setResult posts the value to it as message 1 on the given looper.
 */
package result;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import api.ApiResult;

import callback.ResultCallback;

/** A result that arrives later; a set callback gets it on the handler's looper (what 1). */
public final class PendingResult implements Handler.Callback {
    public final String tag = "PendingResult";
    public boolean consumed;
    public final Handler handler;
    public ResultCallback callback;
    private ApiResult result;

    public PendingResult(Looper looper) {
        // The handler calls back into this object, so handleMessage runs on the looper passed in.
        handler = new Handler(looper, this);
    }

    public synchronized boolean isReady() {
        return result != null;
    }

    public synchronized ApiResult getResult() {
        consumed = true;
        return result;
    }

    public synchronized void setResult(ApiResult value) {
        // The callback is checked only when the result is stored, so a callback set after this
        // call gets nothing posted.
        result = value;
        if (callback != null) {
            consumed = true;
            handler.sendMessage(handler.obtainMessage(1, new ResultHolder(value, callback)));
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what != 1) {
            return false;
        }
        // The holder pairs the value with its callback, so changing callback later does not
        // redirect a result already posted.
        ResultHolder holder = (ResultHolder) message.obj;
        holder.callback.onResult(holder.result);
        return true;
    }
}
