package com.dalveren.protocol.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.squareup.wire.Wire;
import org.junit.Test;

public class ClientVersionTest {
  @Test
  public void roundTripsThroughWire() throws Exception {
    ClientVersion sent = new ClientVersion.Builder().appversion(51300).app_version_name("5.13.0").build();

    ClientVersion read = new Wire().parseFrom(sent.toByteArray(), ClientVersion.class);

    assertEquals(sent, read);
    assertEquals("5.13.0", read.app_version_name);
    assertNull(read.rn_version);
  }
}
