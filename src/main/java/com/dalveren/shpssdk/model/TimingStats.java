package com.dalveren.shpssdk.model;

import com.dalveren.shpssdk.annotation.RenamedMember;

/**
 * Mutable holder for timing figures; startMs and endMs are plain ints with no ordering enforced.
 */
public class TimingStats {

    @RenamedMember(name = "T7")
    public float speed;

    @RenamedMember(name = "T8")
    public int startMs;

    @RenamedMember(name = "T9")
    public int endMs;

    @RenamedMember(name = "T10")
    public int count;

    @RenamedMember(name = "T11")
    public int quality;

    @RenamedMember(name = "T12")
    public float ratio;
}
