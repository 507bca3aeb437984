package com.dalveren.apms.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The APMS upload message: {@code message Info { repeated bytes data = 1; }}. */
public final class Monitor {
  private Monitor() {}

  public static final class Info {
    private final List<ByteString> data;

    private Info(List<ByteString> data) {
      this.data = data;
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    public List<ByteString> getDataList() {
      return data;
    }

    public byte[] toByteArray() {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      CodedOutputStream out = CodedOutputStream.newInstance(bytes);
      try {
        for (ByteString item : data) {
          out.writeBytes(1, item);
        }
        out.flush();
      } catch (IOException e) {
        throw new IllegalStateException(e);
      }
      return bytes.toByteArray();
    }

    public static final class Builder {
      private final List<ByteString> data = new ArrayList<>();

      public Builder addAllData(Iterable<? extends ByteString> values) {
        for (ByteString value : values) {
          data.add(value);
        }
        return this;
      }

      public Info build() {
        return new Info(new ArrayList<>(data));
      }
    }
  }
}
