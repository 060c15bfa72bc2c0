/*
 * Describes a node by its id, together with the Status of the request that produced it. One object
 * serves as the Node, as the ApiResult, and as a Parcelable. The Parcel constructor reads the id
 * and then the nested Status, mirroring writeToParcel. Equality and hashing both use the id and
 * the status.
 */
package com.heytap.wearable.oms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.heytap.wearable.oms.common.Status;

import java.util.Objects;

import node.Node;

import api.ApiResult;

public class NodeParcelable implements Node, ApiResult, Parcelable {
  public static final Creator<NodeParcelable> CREATOR = new Creator<NodeParcelable>() {
      @Override
      public NodeParcelable createFromParcel(Parcel source) {
          return new NodeParcelable(source);
      }

      @Override
      public NodeParcelable[] newArray(int size) {
          return new NodeParcelable[size];
      }
  };
  public final String id;
  public final Status status;

  public NodeParcelable(final String id, final Status status) {
    this.id = id;
    this.status = status;
  }

  public NodeParcelable(final Status status) {
    // Used for results that have no node. The id is then null, and getId returns null.
    this(null, status);
  }

  public NodeParcelable(final Parcel parcel) {
    this.id = parcel.readString();
    // Passes the Status class loader so the nested parcelable can be rebuilt. Its read position
    // follows the id written first.
    this.status = (Status) parcel.readParcelable(Status.class.getClassLoader());
  }

  public String getId() {
    return this.id;
  }

  public Status getStatus() {
    return this.status;
  }

  public Node getNode() {
      // The node and the result are the same object.
      return this;
  }

  public boolean equals(final Object object) {
    if (this == object) {
      return true;
    } else if (object != null && NodeParcelable.class == object.getClass()) {
      NodeParcelable that = (NodeParcelable)object;
      if (!Objects.equals(this.id, that.id)) {
        return false;
      } else {
        // Status does not override equals, so this compares status references. Two nodes match
        // only if they hold the same Status instance, such as a shared constant.
        return Objects.equals(this.status, that.status);
      }
    } else {
      return false;
    }
  }

  public int hashCode() {
    int result = this.id != null ? this.id.hashCode() : 0;
    // Uses the same two fields as equals, with a null field counted as 0, so equal objects hash
    // alike.
    result = 31 * result + (this.status != null ? this.status.hashCode() : 0);
    return result;
  }

  public String toString() {
      return "NodeParcelable{id='" + this.id + "', status=" + this.status + "}";
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(final Parcel parcel, final int flags) {
    parcel.writeString(this.id);
    // The status is nested as a parcelable after the id, which is the order the Parcel constructor
    // expects.
    parcel.writeParcelable(this.status, flags);
  }
}
