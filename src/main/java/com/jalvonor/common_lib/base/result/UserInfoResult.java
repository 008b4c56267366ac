/*
 * Read-only user profile with user id, organisation id, full name and picture. There are no
 * setters, so the fields are filled by reflection, as Gson does in the tests.
 */
package com.jalvonor.common_lib.base.result;

/**
 * 用户信息
 */
public class UserInfoResult {
    private long user_id;
    private int org_id;
    private String fullname;
    private String picture;

    public long getUser_id() {
        return user_id;
    }

    public int getOrg_id() {
        return org_id;
    }

    public String getFullname() {
        return fullname;
    }

    public String getPicture() {
        return picture;
    }
}
