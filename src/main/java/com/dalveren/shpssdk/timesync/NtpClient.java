package com.dalveren.shpssdk.timesync;

import android.os.SystemClock;

import com.dalveren.shpssdk.device.LogUtils2;
import com.dalveren.shpssdk.codec.StringCodec;
import com.dalveren.shpssdk.ShpsSdk;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Simple NTP client that queries a server and records the clock offset.
 */
class NtpClient {
    private static final int LEAP_NO_WARNING = 0;            // leap indicator no warning
    public static final int MODE_UNSPECIFIED = 0;            // unspecified
    public static final int MODE_SYMMETRIC_ACTIVE = 1;       // symmetric active
    public static final int MODE_PASSIVE = 2;                // passive
    public static final int MODE_CLIENT = 3;                 // client
    public static final int MODE_SERVER = 4;                 // server
    public static final int MODE_BROADCAST = 5;              // broadcast
    public static final int MODE_CONTROL = 6;                // control message
    public static final int MODE_MASK = 0x07;                // mode mask
    public static final int MODE_COUNT = 8;
    private static final int PACKET_SIZE = 48;               // size of NTP message
    private static final int NTP_PORT = 123;                 // NTP protocol port
    private static final int NTP_VERSION = 3;                // version of NTP
    private static final long NTP_TO_UNIX_EPOCH_OFFSET = 2208988800L; // seconds from 1900-01-01 to 1970-01-01
    private static final int LEAP_UNSYNCHRONIZED = 3;        // clock unsynchronized
    /**
     * Byte offsets inside the 48-byte NTP message: root delay 4, root dispersion 8, originate 24,
     * receive 32, transmit 40.
     */
    private static final int ROOT_DELAY_OFFSET = 4;
    private static final int ROOT_DISPERSION_OFFSET = 8;
    private static final int RECEIVE_TIMESTAMP_OFFSET = 32;
    private static final int ORIGINATE_OFFSET = 24;
    private static final int TRANSMIT_OFFSET = 40;

    // Last network sync elapse read from elapsedRealtime
    private final AtomicLong lastSyncElapsedRealtime = new AtomicLong();

    // Last "local"/"wall clock" computed from the remote Ntp server absolute time, without taking
    // into account wall clock changes using elapsedRealtime difference
    private final AtomicLong lastSyncedTimeMillis = new AtomicLong();
    private final AtomicBoolean synced = new AtomicBoolean(false);

    /** Stores the offset between server time to local time */
    public long offsetMillis = 0;

    public NtpClient() {
    }

    /**
     * Calculates the NTP offset using 4 timestamps
     * This follows the NTP formula for clock offset:
     * ((t1 - t0) + (t2 - t3)) / 2
     *
     * @param t0t1t2t3 array holding t0 (client transmit), t1 (server receive),
     *     t2 (server transmit) and t3 (client receive) at indices 0 to 3
     * @return NTP clock offset
     */
    public static long calculateOffset(long[] t0t1t2t3) {
        // Example: t0=1000, t1=1600, t2=1610, t3=1020 gives (600 + 590) / 2 = 595 ms. Integer
        // division truncates toward zero.
        long a = t0t1t2t3[1] - t0t1t2t3[0];
        long b = t0t1t2t3[2] - t0t1t2t3[3];
        return (a + b) / 2;
    }

    /**
     * Calculates the NTP delay using 4 timestamps
     * This follows the NTP formula for round-trip delay:
     * (t3 - t0) - (t2 - t1)
     *
     * @param t0t1t2t3 array holding t0 (client transmit), t1 (server receive),
     *     t2 (server transmit) and t3 (client receive) at indices 0 to 3
     * @return NTP clock delay
     */
    public static long calculateDelay(long[] t0t1t2t3) {
        // Same example: (1020 - 1000) - (1610 - 1600) = 10 ms of network round trip.
        long a = t0t1t2t3[3] - t0t1t2t3[0];
        long b = t0t1t2t3[2] - t0t1t2t3[1];
        return a - b;
    }

   /**
    * Converts a 16.16 fixed-point value to milliseconds.
    */
   private double fixedPointToSeconds(long fixedPointVal) {
     // Dividing by 65.536 equals (value / 65536) * 1000, so the result is milliseconds. For
     // example, 0x00010000 (1.0 s) gives 1000.0.
     return fixedPointVal / 65.536;
  }

  /**
   * Reads an unsigned integer from a byte array starting at offset.
   */
  private long readUnsignedInt(byte[] buf, int offset) {
    // Big-endian. Each byte is widened to long before shifting, so a top byte of 0x80 or more
    // stays positive.
    return (((long) unsignedByte(buf[offset])) << 24) + (((long) unsignedByte(buf[offset + 1])) << 16) + (((long) unsignedByte(buf[offset + 2])) << 8) + unsignedByte(buf[offset + 3]);
  }

  private boolean isClassAvailable() {
      try {
          Class.forName(StringCodec.decodeXor("0500185B1B10035827130619000716123B141814111007", "vuvuuuwvu"));
          return true;
      } catch (Throwable e) {
      }
      return false;
  }

  /**
   * True only if the class loads and declares the field. Any throwable, including a missing class,
   * gives false.
   */
  private boolean hasRequiredField() {
      try {
          Class.forName(StringCodec.decodeXor("16191107191E13591C14025B01130F03593B021A17100431180518160351331F121B13", "wwuuvwwwu")).getDeclaredField(StringCodec.decodeXor("352324273338362C", "vvvuvvuuu"));
          return true;
      } catch (Throwable e) {
      }
      return false;
  }

  /**
   * Reads the NTP time stamp at the given offset in the buffer and returns it as a system time
   * (milliseconds since January 1, 1970).
   */
  private long readTimestamp(byte[] buf, int offset) {
    long seconds = readUnsignedInt(buf, offset);
    long fraction = readUnsignedInt(buf, offset + 4);
    // The fraction is 1/2^32 of a second, so 0x80000000 adds 500 ms. Seconds earlier than 1970
    // give a negative result.
    return ((seconds - NTP_TO_UNIX_EPOCH_OFFSET) * 1000) + ((fraction * 1000) / 0x100000000L);
  }

  /**
   * Writes system time (milliseconds since January 1, 1970) as an NTP time stamp in the given buffer at the offset.
   */
  private void writeTimestamp(byte[] buf, int offset, long timeMillis) {
    long seconds = timeMillis / 1000;
    long ntpSeconds = seconds + NTP_TO_UNIX_EPOCH_OFFSET;
    // Example: 250 ms gives 0x40000000. Only the top three fraction bytes are written from it.
    long fraction = ((timeMillis % 1000) * 0x100000000L) / 1000;
    // write seconds in big endian format
    buf[offset++] = (byte) (ntpSeconds >> 24);
    buf[offset++] = (byte) (ntpSeconds >> 16);
    buf[offset++] = (byte) (ntpSeconds >> 8);
    buf[offset++] = (byte) (ntpSeconds >> 0);
    // write fraction in big endian format
    buf[offset++] = (byte) (fraction >> 24);
    buf[offset++] = (byte) (fraction >> 16);
    buf[offset++] = (byte) (fraction >> 8);
    // the lowest fraction byte is filled randomly
    buf[offset++] = (byte) (Math.random() * 255.0);
  }

  /**
   * Returns unsigned byte as an int.
   */
  private int unsignedByte(byte b) {
    return b & 0xFF;
  }

  /**
   * With leap 0, version 3 and mode 3, the first byte is 0x1B (27).
   */
  private void setRequestHeader(byte[] requestPacket) {
      // version 3, mode 3 (client)
      requestPacket[0] = LEAP_NO_WARNING << 6 | NTP_VERSION << 3 | MODE_CLIENT;
  }

  public boolean isSynced() {
      return synced.get();
  }

  /**
   * Queries the given NTP server and returns the timestamps of the exchange.
   */
  public synchronized long[] queryServer(String hostname, float MAX_ROOT_DELAY, float MAX_DISPERSION,
          int MAX_DELAY_MS, int timeoutMs) {
    try {
      DatagramSocket socket = null;
      try {
          // The same buffer is used for the request and the reply, so every read after receive()
          // sees the server's bytes.
          byte[] requestPacket = new byte[PACKET_SIZE];
          InetAddress address = InetAddress.getByName(hostname);
          DatagramPacket request = new DatagramPacket(requestPacket, PACKET_SIZE, address, NTP_PORT);
          setRequestHeader(requestPacket);
          long elapseRealtime;
          // Wall clock and elapsedRealtime are taken together. t3 is rebuilt from elapsed time, so
          // a wall-clock change during the exchange does not shift it.
          long beginTime = System.currentTimeMillis();
          long beginTimeElapse = SystemClock.elapsedRealtime();
          writeTimestamp(requestPacket, TRANSMIT_OFFSET, beginTime);
          // Checked before any socket is opened, so this failure uses no network.
          boolean hasField = hasRequiredField();
          if (!hasField) {
              LogUtils2.logErrorMessage(StringCodec.decodeXor("1D170536222727303B362F4B", "uvvuwuuuu") + hasField);
              throw new Exception(StringCodec.decodeXor("3B1A2600161F331F1219114F5536222724323B362C", "uuuuuwuvw"));
          }
          socket = new DatagramSocket();
          // receive() blocks at most timeoutMs, then throws SocketTimeoutException, which is
          // rethrown below.
          socket.setSoTimeout(timeoutMs);
          socket.send(request);
          // 40 / 5 = 8 slots: 0-3 are t0..t3, 4 is raw root delay, 5 is raw dispersion, 6 is
          // stratum, 7 is elapsedRealtime at reception.
          long[] arrayList = new long[TRANSMIT_OFFSET / 5];
          DatagramPacket packet1 = new DatagramPacket(requestPacket, PACKET_SIZE);
          socket.receive(packet1);
          elapseRealtime = SystemClock.elapsedRealtime();
          arrayList[7] = elapseRealtime;
          // Per NTP, the server echoes the request's transmit timestamp here, so t0 is beginTime
          // at millisecond precision.
          long originateTime = readTimestamp(requestPacket, ORIGINATE_OFFSET);
          long receiveTime = readTimestamp(requestPacket, RECEIVE_TIMESTAMP_OFFSET);
          long transmitTime = readTimestamp(requestPacket, TRANSMIT_OFFSET);
          long localTime = beginTime + (elapseRealtime - beginTimeElapse);
          arrayList[0] = originateTime;
          arrayList[1] = receiveTime;
          arrayList[2] = transmitTime;
          arrayList[3] = localTime;

            // Rootdelay is a 32-bit number, with the high 16 bits being the integer part and the
            // low 16 bits being the fraction part
            arrayList[4] = readUnsignedInt(requestPacket, ROOT_DELAY_OFFSET);
            // The limits are compared against millisecond values, so 100 means 100 ms.
            double rootDelay = fixedPointToSeconds(arrayList[4]);
            if (rootDelay > MAX_ROOT_DELAY) {
                throw new Exception(StringCodec.decodeXor("3F1B03161A1C135707130605181806125713041A18573821275706130703120455150E55041A1A0332101B160C5E", "vuuwvuwwu") + rootDelay + StringCodec.decodeXor("5C554B5704181802311019140E3B160F5E", "uuuwvwwvu") + MAX_ROOT_DELAY + StringCodec.decodeXor("5F5B", "vuwwuvuvw"));
            }
            arrayList[5] = readUnsignedInt(requestPacket, ROOT_DISPERSION_OFFSET);
            double dispersion = fixedPointToSeconds(arrayList[5]);
            if (dispersion > MAX_DISPERSION) {
                throw new Exception(StringCodec.decodeXor("3E190317191E135505120405191B04125511051818563B23275504120503130757150C5705181A02311E04051205041C191B5F", "wwuvuwwuw") + dispersion + StringCodec.decodeXor("5E55495704181A01331E06071204041C1A193A140F5F", "wuwwvwuuw") + MAX_DISPERSION + StringCodec.decodeXor("5C59", "uwvwuwuvw"));
            }
            // Only server (4) and broadcast (5) replies are accepted. Mode is the low three bits.
            byte mode = (byte) (requestPacket[0] & MODE_MASK);
            if (mode != MODE_SERVER && mode != MODE_BROADCAST) {
                throw new Exception(StringCodec.decodeXor("021803040006021311571B18121055001719021357101A075622070213231F18104C56", "wvwvuuvvu") + mode);
            }
            int stratum = requestPacket[1] & 0xFF;
            arrayList[6] = stratum;
            // Stratum 0 and anything above 15 are rejected.
            if (stratum < 1 || stratum > 15) {
                throw new Exception(StringCodec.decodeXor("001801070304031011550501071703021855031719001357111A075522070013231E18104F56", "uvuuvwwuu") + stratum);
            }
            // Leap indicator is the top two bits. The & 3 discards the sign bits that >> carries
            // in from the byte.
            byte leap = (byte) (requestPacket[0] >> 6 & 3);
            if (leap == LEAP_UNSYNCHRONIZED) {
                throw new Exception(StringCodec.decodeXor("0019060C19141E07191B1E0F1013570510040312075505120505191B131011571119075621050010231E1B10", "uwuuwwvuv"));
            }
            double delay = Math.abs(calculateDelay(arrayList));
            if (delay >= MAX_DELAY_MS) {
                throw new Exception(StringCodec.decodeXor("3C1900161A1E11550710040618180410551307181B573823255506100500120457170C5511121A160F5F", "uwvwvwuuu") + delay + StringCodec.decodeXor("5E57494A56061004011205251205051A18041233121B170C38170F5F", "wwwwvuuvw") + MAX_DELAY_MS + StringCodec.decodeXor("5E5B", "wuuvvvvww"));
            }
            long currentTimeMillis = System.currentTimeMillis();
            long diff = Math.abs(originateTime - currentTimeMillis);
            // Rejects the reply if the echoed send time is 10 s or more away from the wall clock
            // now.
            if (diff >= 10000) {
                throw new Exception(StringCodec.decodeXor("25130702100503550016055604101803551A18041357011E161B57464656041015181B1304561416161D57", "wvvwuvwuw") + diff);
            }
            // Reached only when every check passes. storeResult must precede updateOffset, which
            // reads the stored values.
            synced.set(true);
            storeResult(arrayList);
            updateOffset(hostname);
            return arrayList;
      } catch (Throwable ex) {
          String message = ex.getMessage();
          // Only the message survives, not the exception type; a null message becomes "".
          throw new Exception(message == null ? "" : message);
      } finally {
          if (socket != null) {
              socket.close();
          }
      }
    } catch (Throwable throwable) {
        // Rethrows the checked Exception without a throws clause on this method.
        throw sneakyThrow(throwable);
    }
  }

  /**
   * Rethrows any throwable without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
      throw (T) throwable;
  }

  /**
   * Returns the elapsedRealtime recorded at the latest successful call to queryServer().
   */
  public long getLastSyncElapsedRealtime() {
    return lastSyncElapsedRealtime.get();
  }

  /**
   * Returns system "wall clock" time corresponding the latest successful call to queryServer().
   */
  public long getLastSyncedTime() {
    return lastSyncedTimeMillis.get();
  }


  /**
   * Read by NtpSyncService as the amount added to System.currentTimeMillis().
   */
  public void updateOffset(String serverNtp) {
    // Update the offset
    offsetMillis = getLastSyncedTime() - (SystemClock.elapsedRealtime() - getLastSyncElapsedRealtime()) - System.currentTimeMillis();
    ShpsSdk.createStringResult(64, getOffset() + "");
  }

  /**
   * Stores the network time computed by this NTP request and the elapsedRealtime at reception.
   * @param t0t1t2t3 result array of queryServer(): timestamps t0 to t3 at indices 0 to 3 and the
   *     elapsedRealtime at reception at index 7
   */
  public void storeResult(long[] t0t1t2t3) {
      lastSyncedTimeMillis.set(computeLocalTime(t0t1t2t3));
      // Slot 7 pairs the synced time with the elapsedRealtime of the same reception.
      lastSyncElapsedRealtime.set(t0t1t2t3[7]);
  }

  /**
   * Returns the client reception time t3 corrected by the NTP clock offset.
   */
  public long computeLocalTime(long[] t0t1t2t3) {
    long offset = calculateOffset(t0t1t2t3);
    // t3 moved to server time. In the example above, 1020 + 595 = 1615.
    return t0t1t2t3[3] + offset;
  }

  /**
   * Returns the latest clock offset in milliseconds.
   */
  public long getOffset() {
      return offsetMillis;
  }
}
