/*
 * Unchecked exception with no message, fields or constructors of its own.
 */
package com.renrafen.mall.protocol.exception;

public class CheckException extends RuntimeException {
}
