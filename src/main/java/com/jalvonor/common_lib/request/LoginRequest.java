/*
 * Write-only login body: callers set the user name and password, and nothing here reads them back.
 */
package com.jalvonor.common_lib.request;

/**
 * 登录请求体
 */
public class LoginRequest {
    private String user_name;
    private String password;

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
