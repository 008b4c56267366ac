/*
 * Read-only holder for the access token carried by a login answer.
 */
package com.jalvonor.common_lib.base.result;

/**
 * 登录结果
 */
public class LoginResult {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
