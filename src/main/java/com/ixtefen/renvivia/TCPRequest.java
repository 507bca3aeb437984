/*
 * An immutable request that holds the packet to send, a timeout in milliseconds and an optional
 * name, built through its Builder.
 */
package com.ixtefen.renvivia;

import com.ixtefen.tcpcore.TCPPacket;

public class TCPRequest {

   private TCPPacket packet;
   private int timeoutMs;
   private String name;

   public static final class Builder {

       private TCPPacket packet;
       private int timeoutMs;
       private String name;

       public Builder() {
           // Requests default to TCPConstants.REQUEST_TIMEOUT (30000 ms) unless timeoutMs is
           // called.
           timeoutMs = TCPConstants.REQUEST_TIMEOUT;
       }
       
       public TCPRequest build() {
           return new TCPRequest(this);
       }
       
       public Builder name(String name) {
           this.name = name;
           return this;
        }

       public Builder packet(TCPPacket packet) {
           this.packet = packet;
           return this;
       }
       
       public Builder timeoutMs(int timeoutMs) {
           this.timeoutMs =  timeoutMs;  
           return this;
       }
   }

   private TCPRequest(Builder builder) {
       this.packet = builder.packet;
       this.timeoutMs = builder.timeoutMs;
       this.name = builder.name;
   }

   public String getName() {
        return name;
    }
       
   public TCPPacket packet() {
       return packet;
   }
   
   /**
    * Delegates to the packet, so a packet must be set before a Call uses this ID as the key for
    * matching the reply.
    */
   public String requestId() {
       return packet.getRequestId();
   }
   
   /**
    * Call schedules its timeout this many milliseconds after it queues the send.
    */
   public int timeout() {
       return timeoutMs;
   }
}
