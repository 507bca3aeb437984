package com.dalveren.protocol.action;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.squareup.wire.Wire;
import okio.ByteString;
import org.junit.Test;

public class ResponseGoogleLoginTest {
  @Test
  public void keepsTheNestedAccountFieldsItDoesNotRead() throws Exception {
    Account.Builder account = new Account.Builder();
    account.addVarint(1, 123456L);
    account.addLengthDelimited(2, ByteString.encodeUtf8("buyer"));
    Account acc = account.build();
    ResponseGoogleLogin sent = new ResponseGoogleLogin.Builder().requestid("r1").errcode(0).token("t").acc(acc).build();

    ResponseGoogleLogin read = new Wire().parseFrom(sent.toByteArray(), ResponseGoogleLogin.class);

    assertEquals("t", read.token);
    assertArrayEquals(acc.toByteArray(), read.acc.toByteArray());
  }
}
