/*
 * Holds two mutable static endpoint strings: a base server address and an upload URL.
 */
package com.ixtefen.videolib;

public class CONST {

    public static String SERVER_ADDRESS = "http://cv.videoservice.example";
    public static String UPLOAD_URL = "https://v.videoservice.example/rup";

}
