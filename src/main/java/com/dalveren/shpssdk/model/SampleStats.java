package com.dalveren.shpssdk.model;

import com.dalveren.shpssdk.annotation.RenamedMember;

/**
 * Mutable holder for one sample; every field is public and has no checks.
 */
public class SampleStats {

    @RenamedMember(name = "O6")
    public String label;

    @RenamedMember(name = "O7")
    public long timestamp;

    @RenamedMember(name = "O8")
    public float score;

    @RenamedMember(name = "O9")
    public float weight;

    @RenamedMember(name = "O10")
    public float latency;
}
