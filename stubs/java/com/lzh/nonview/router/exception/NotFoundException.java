// Stand-in for the unserved Router library: thrown to RouteCallback.notFound when no rule matches.
package com.lzh.nonview.router.exception;

public class NotFoundException extends RuntimeException {
    public NotFoundException(String message) {
        super(message);
    }
}
