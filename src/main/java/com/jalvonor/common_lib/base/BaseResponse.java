/*
 * Envelope that Gson reads each response into: a code, a status, a message and a payload of type
 * T. Having only getters, it is filled by Gson setting the private fields directly.
 */
package com.jalvonor.common_lib.base;

/**
 * 服务器返回数据的外层结构
 */
public class BaseResponse<T> {
    private String code;
    private String status;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
