/*
 * Unchecked exception whose fixed message asks the user to log in again.
 */
package com.jalvonor.common_lib.base.net.exception;

/**
 * token过期
 */
public class TokenTimeOutException extends RuntimeException {
    public TokenTimeOutException() {
        super("登录已过期，请重新登录");
    }
}
