package com.dalveren.shpssdk;

/**
 * Thrown when the security engine cannot transform a data block.
 */
public class SHPSECSDBDataException extends RuntimeException {
    public SHPSECSDBDataException(String message) {
        super(message);
    }
}
