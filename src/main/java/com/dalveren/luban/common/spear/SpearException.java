/*
 * Unchecked exception the service registry throws with a message.
 */
package com.dalveren.luban.common.spear;

class SpearException extends RuntimeException {

    public SpearException(String message) {
        super(message);
    }

}
