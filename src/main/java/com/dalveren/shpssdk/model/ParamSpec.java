/*
 * Plain holder for a type code, a name and a list of values; values starts as an empty list rather
 * than null.
 */
package com.dalveren.shpssdk.model;

import com.dalveren.shpssdk.annotation.RenamedMember;

import java.util.ArrayList;
import java.util.List;

public class ParamSpec {
    @RenamedMember(name = "type")
    public int type;
    @RenamedMember(name = "name")
    public String name;
    @RenamedMember(name = "values")
    public List<String> values = new ArrayList<>();
}
