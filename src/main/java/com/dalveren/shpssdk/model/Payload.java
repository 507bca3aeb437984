/*
 * Mutable holder for one string value, null until assigned.
 */
package com.dalveren.shpssdk.model;

public class Payload {
    public String value;
}
