/*
 * Returns a string computed natively on each call and keeps the latest in a field; errors
 * propagate to the caller.
 */
package com.dalveren.sz.livelogreport.config.model;

public class Md5ConfigData {

    private String md5ConfigStr;

    public String getMd5ConfigStr() {
        md5ConfigStr = Md5ConfigStr();
        return md5ConfigStr;
    }

    // C++算法获取值
    public native String Md5ConfigStr();

}
