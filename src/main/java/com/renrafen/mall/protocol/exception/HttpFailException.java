/*
 * Unchecked exception that declares no constructors or fields of its own.
 */
package com.renrafen.mall.protocol.exception;

public class HttpFailException extends RuntimeException {
}
