/*
 * Carries an integer result code and an optional message, with shared constants for the known
 * codes, and travels between processes as an Android Parcelable. When no message was given, the
 * message getter falls back to a fixed name for known codes. Parcel reads and writes keep the same
 * order: code first, then message. Because the class returns itself as its ApiResult status, a
 * Status can be passed wherever a result object is expected. The class does not override equals,
 * so two Status objects with the same code are distinct unless they are the same instance.
 */
package com.heytap.wearable.oms.common;

import android.os.Parcel;
import android.os.Parcelable;

import api.ApiResult;

public final class Status implements ApiResult, Parcelable {
    /**
     * Code 0 is the only code that isSuccess treats as success.
     */
    public static final Status SUCCESS = new Status(0);
    public static final Status SERVICE_DISABLED = new Status(3);
    public static final Status SERVICE_MISSING = new Status(4);
    public static final Status NODE_NOT_CONNECTED = new Status(6);
    public static final Status INTERNAL_ERROR = new Status(8);
    public static final Status INTERRUPTED = new Status(14);
    public static final Status TIMEOUT = new Status(15);
    public static final Status TARGET_MISSING = new Status(20);
    public static final Status TARGET_ALREADY_INSTALLED = new Status(21);
    public static final Status REQUEST_PERMISSION = new Status(22);
    public static final Status REQUEST_META = new Status(23);
    public static final Status NODE_NOT_MATCH = new Status(25);
    public static final Status MESSAGE_TOO_LARGE = new Status(26);
    /**
     * Codes in the 2000s and 3000s repeat the values 14, 15 and 20 of the base codes with a larger
     * prefix.
     */
    public static final Status API_INTERRUPTED = new Status(2014);
    /** API超时 */
    public static final Status API_TIMEOUT = new Status(2015);
    public static final Status API_DISCONNECTED = new Status(2020);
    public static final Status OMS_INTERRUPTED = new Status(3014);
    public static final Status OMS_TIMEOUT = new Status(3015);
    public static final Status OMS_DISCONNECTED = new Status(3020);
    /**
     * Builds instances from a Parcel through the Parcel constructor, so the read order there must
     * match writeToParcel.
     */
    public static final Parcelable.Creator<Status> CREATOR = new Creator<Status>() {
        public Status createFromParcel(final Parcel in) {
            return new Status(in);
        }

        public Status[] newArray(final int size) {
            return new Status[size];
        }
    };
    public final int statusCode;
    /**
     * May be null. getStatusMessage then derives a name from the code.
     */
    public final String statusMessage;

    /** Create a status with code. */
    public Status(final int statusCode) {
        this(statusCode, null);
    }

    /** Create a status. */
    public Status(final int statusCode, final String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    /** Parcelable */
    public Status(final Parcel in) {
        this.statusCode = in.readInt();
        // Reads the code and then the message, the same order writeToParcel writes them. Swapping
        // either side would misread every parcel.
        this.statusMessage = in.readString();
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    /**
     * An explicit message always wins. For example, new Status(15, "x") gives "x", while new
     * Status(15) gives "TIMEOUT".
     */
    public String getStatusMessage() {
        if (this.statusMessage == null) {
            switch(this.statusCode) {
                case 0:
                    return "SUCCESS";
                case 1:
                case 2:
                case 5:
                case 7:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 16:
                case 17:
                case 18:
                case 19:
                case 24:
                case 2000:
                case 2001:
                case 2002:
                case 2003:
                case 2004:
                case 2005:
                case 2006:
                case 2007:
                case 2008:
                case 2009:
                case 2010:
                case 2011:
                case 2012:
                case 2013:
                case 2016:
                case 2017:
                case 2018:
                case 2019:
                case 2021:
                case 2022:
                case 2023:
                case 3000:
                case 3001:
                case 3002:
                case 3003:
                case 3004:
                case 3005:
                case 3006:
                case 3007:
                case 3008:
                case 3009:
                case 3010:
                case 3011:
                case 3012:
                case 3013:
                case 3016:
                case 3017:
                case 3018:
                case 3019:
                // The named unassigned codes and every other code share this branch. For example,
                // code 7 yields "UNKNOWN STATUS CODE: 7".
                default:
                    return "UNKNOWN STATUS CODE: " + this.statusCode;
                // Cases placed after default are still matched by value. Code 3 returns here, not
                // through default.
                case 3:
                    return "SERVICE_DISABLED";
                case 4:
                    return "SERVICE_MISSING";
                case 6:
                    return "NODE_NOT_CONNECTED";
                case 8:
                    return "INTERNAL_ERROR";
                case 14:
                    return "INTERRUPTED";
                case 15:
                    return "TIMEOUT";
                case 20:
                    return "TARGET_MISSING";
                case 21:
                    return "TARGET_ALREADY_INSTALLED";
                case 22:
                    return "REQUEST_PERMISSION";
                case 23:
                    return "REQUEST_META";
                case 25:
                    return "NODE_NOT_MATCH";
                case 26:
                    return "MESSAGE_TOO_LARGE";
                case 2014:
                    return "API_INTERRUPTED";
                case 2015:
                    return "API_TIMEOUT";
                case 2020:
                    return "API_DISCONNECTED";
                case 3014:
                    return "OMS_INTERRUPTED";
                case 3015:
                    return "OMS_TIMEOUT";
                case 3020:
                    return "OMS_DISCONNECTED";
            }
        } else {
            return this.statusMessage;
        }
    }

    public boolean isSuccess() {
        return this.statusCode == 0;
    }

    public int describeContents() {
        // Returns 0, meaning the parcel holds no file descriptors.
        return 0;
    }

    /**
     * implement writeToParcel
     */
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeInt(this.statusCode);
        // The message may be null. Parcel string writes carry null through to readString on the
        // other side.
        out.writeString(this.statusMessage);
    }

    @Override
    public Status getStatus() {
        // Returns this same object, so the result and its status are one instance.
        return this;
    }
}
