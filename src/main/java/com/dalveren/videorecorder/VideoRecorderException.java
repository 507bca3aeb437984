/*
 * Checked exception for video recorder failures, thrown with or without a message.
 */
package com.dalveren.videorecorder;

public class VideoRecorderException extends Exception {

    public VideoRecorderException(){
    }

    public VideoRecorderException(String msg){
        super(msg);
    }
	
}
