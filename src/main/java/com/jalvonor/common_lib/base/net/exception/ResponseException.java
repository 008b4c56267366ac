package com.jalvonor.common_lib.base.net.exception;

/**
 * The error a request ends in, as BaseObserver hands it on: the server's code and message, or a
 * local code for a network or parse failure.
 */
public class ResponseException extends Exception {
    private String code;

    public ResponseException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
