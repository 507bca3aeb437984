/*
 * Public-field pair of a beauty type name and its percentage, set by the constructor and writable
 * afterwards.
 */
package com.dalveren.sz.sysalia.data;

public class BeautyInfo {

    public String beautyType;
    public int beautyPct;

    public BeautyInfo(String beautyType, int beautyPct) {
        this.beautyType = beautyType;
        this.beautyPct = beautyPct;
    }
}
