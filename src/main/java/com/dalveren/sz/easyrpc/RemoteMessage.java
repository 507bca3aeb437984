/*
 * Parcelable message holding a type, flags, a reply marker, a topic, a text payload, an extras
 * Bundle and a request code. writeToParcel and the Parcel constructor must list the fields in the
 * same order, because a Parcel reads values back by position.
 */
package com.dalveren.sz.easyrpc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.remote.ResultCallback;

public class RemoteMessage implements Parcelable {

  public int msgType;

  public int msgFlags;

  /**
   * Not written to the parcel, so a message rebuilt by CREATOR always has a null handler.
   */
  public ResultCallback handler;

  public boolean isReply;

  public String topic;

  public String payload;

  public Bundle extras = new Bundle();
  // Extra params

  public int requestCode;

  public RemoteMessage(int code) {
    requestCode = code;
  }

  public RemoteMessage() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeInt(msgType);
    out.writeInt(msgFlags);
    // The flag travels as byte 1 or 0, and the reader treats any nonzero byte as true.
    out.writeByte((byte) (isReply ? 1 : 0));
    out.writeString(topic);
    out.writeString(payload);
    out.writeBundle(extras);
    out.writeInt(requestCode);
  }

  public static final Parcelable.Creator<RemoteMessage> CREATOR = new Parcelable.Creator<RemoteMessage>() {
    @Override
    public RemoteMessage createFromParcel(Parcel in) {
      return new RemoteMessage(in);
    }

    @Override
    public RemoteMessage[] newArray(int size) {
      return new RemoteMessage[size];
    }
  };

  public RemoteMessage(Parcel in) {
    msgType = in.readInt();
    msgFlags = in.readInt();
    isReply = in.readByte() != 0;
    topic = in.readString();
    payload = in.readString();
    extras = in.readBundle();
    requestCode = in.readInt();
  }
}
