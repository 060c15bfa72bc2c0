/*
 * Pairs request data with the pending result it completes. Ids come from one counter shared by all
 * calls, so each is unique within the process. Callback is bound to this call and sets the pending
 * result on both success and failure, so waiters must read the Status to tell the two apart.
 */
package app.rpc;

import android.os.Looper;

import app.misc.MultiHolder;

import com.heytap.wearable.oms.common.Status;

import java.util.concurrent.atomic.AtomicInteger;

import result.PendingResult;

/** One OMS request; the request id is also the timeout message's what, so it starts at 1. */
public final class SendCall {
    private static final AtomicInteger nextId = new AtomicInteger();
    public final MultiHolder data;
    public final PendingResult pendingResult;
    public final Callback callback = new Callback();
    /**
     * The counter starts at 0, so incrementAndGet gives the first call id 1.
     */
    private final int requestId = nextId.incrementAndGet();
    public Status result;
    /** Same meaning as result; read only on the timeout path. */
    public Status status;

    public SendCall(Looper looper, MultiHolder data) {
        this.data = data;
        this.pendingResult = new PendingResult(looper);
    }

    public int getRequestId() {
        return requestId;
    }

    /** Completes the pending result either way. */
    public final class Callback {
        public void onSuccess(Status status) {
            pendingResult.setResult(status);
        }

        public void onFailure(Status status) {
            pendingResult.setResult(status);
        }
    }
}
