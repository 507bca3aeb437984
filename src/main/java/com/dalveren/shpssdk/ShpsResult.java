package com.dalveren.shpssdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One answer of the security engine: a status code, a text detail and raw bytes, passed across
 * processes by IRiskService.
 */
public class ShpsResult implements Parcelable {

    public int status;
    public String detail;
    public byte[] responseData;

    public ShpsResult() {
    }

    public ShpsResult(int status, String detail, byte[] responseData) {
        this.status = status;
        this.detail = detail;
        this.responseData = responseData;
    }

    protected ShpsResult(Parcel in) {
        status = in.readInt();
        detail = in.readString();
        responseData = in.createByteArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(detail);
        dest.writeByteArray(responseData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShpsResult> CREATOR = new Creator<ShpsResult>() {
        @Override
        public ShpsResult createFromParcel(Parcel in) {
            return new ShpsResult(in);
        }

        @Override
        public ShpsResult[] newArray(int size) {
            return new ShpsResult[size];
        }
    };
}
