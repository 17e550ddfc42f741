/*
 * Unchecked exception with a message, passed to callbacks when no pipe is registered.
 */
package com.renrafen.mall.protocol.pipe.core;

public class PipeException extends RuntimeException {

    public PipeException(String msg) {
        super(msg);
    }
}
