/*
 * Unchecked exception that adds no constructor, message or field of its own.
 */
package com.renrafen.mall.protocol.pipe.core;

public class PipeHttpException extends RuntimeException {
}
