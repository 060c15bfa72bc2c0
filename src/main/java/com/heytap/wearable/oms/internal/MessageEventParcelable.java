/*
 * Carries one incoming message, made of a request id, a path, the payload bytes and the sending
 * node id, across processes as a Parcelable, and reports itself as a successful ApiResult. The
 * constructor from a Parcel reads the fields in exactly the order writeToParcel writes them:
 * request id, path, data, source node id.
 */
package com.heytap.wearable.oms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.heytap.wearable.oms.common.Status;

import api.ApiResult;

public class MessageEventParcelable implements ApiResult,Parcelable {
    /**
     * Held as given, with no copy, and returned as is by getData.
     */
    public final byte[] data;
    public final int requestId;
    public final String path;
    public final String sourceNodeId;
    public static final Creator<MessageEventParcelable> CREATOR = new Creator<MessageEventParcelable>() {
        @Override
        public MessageEventParcelable createFromParcel(Parcel in) {
            return new MessageEventParcelable(in);
        }

        @Override
        public MessageEventParcelable[] newArray(int size) {
            return new MessageEventParcelable[size];
        }
    };

    public MessageEventParcelable(int requestId,String path,byte[] data,String sourceNodeId) {
        this.requestId = requestId;
        this.path = path;
        this.data = data;
        this.sourceNodeId = sourceNodeId;
    }
    public MessageEventParcelable(Parcel in) {
        this.requestId = in.readInt();
        this.path = in.readString();
        // Pairs with writeByteArray in writeToParcel, which writes the array between the path and
        // the node id.
        this.data = in.createByteArray();
        this.sourceNodeId = in.readString();
    }

    public byte[] getData() {
        return data;
    }

    public String getPath() {
        return path;
    }

    public int getRequestId() {
        return requestId;
    }

    public String getSourceNodeId() {
        return sourceNodeId;
    }

    @Override
    public Status getStatus() {
        // Every event reports the shared SUCCESS constant. This type never carries a failure.
        return Status.SUCCESS;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must stay in step with the Parcel constructor, or fields would be read
        // into the wrong slots.
        dest.writeInt(requestId);
        dest.writeString(path);
        dest.writeByteArray(data);
        dest.writeString(sourceNodeId);

    }
}
