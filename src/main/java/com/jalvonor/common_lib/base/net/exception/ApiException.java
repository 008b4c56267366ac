/*
 * Unchecked error carrying a server code and message; BaseObserver.onError recognizes it and keeps
 * both in its ResponseException.
 */
package com.jalvonor.common_lib.base.net.exception;

/**
 * 服务器返回的错误
 */
public class ApiException extends RuntimeException {
    private String code;

    public ApiException(String code, String msg) {
        super(msg);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
