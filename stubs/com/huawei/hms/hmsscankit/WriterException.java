package com.huawei.hms.hmsscankit;

/**
 * Stand-in for the HMS scan kit's WriterException (not served by any reachable registry): the
 * content cannot be written in the chosen format.
 */
public class WriterException extends Exception {
    public WriterException(String message, Throwable cause) {
        super(message, cause);
    }
}
