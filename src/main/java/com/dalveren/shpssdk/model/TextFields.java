/*
 * Plain holder for seven separate string fields, all null until assigned.
 */
package com.dalveren.shpssdk.model;

public class TextFields {
    public String part1;
    public String part2;
    public String part3;
    public String part4;
    public String part5;
    public String part6;
    public String part7;
}
