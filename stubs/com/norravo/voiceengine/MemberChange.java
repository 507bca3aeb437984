// Stand-in for the YouMe voice engine's channel member change record.
package com.norravo.voiceengine;

public class MemberChange {
    public String userID;
    public boolean isJoin;
}
