/*
 * Holds three lists of strings, each with a plain getter and setter and no checks. Each list stays
 * null until it is set, so callers must handle null as well as empty.
 */
package com.jalvonor.common_lib.base.result;

import java.util.List;

public class UserPermissionBean {
    private List<String> ydyx;
    private List<String> yxzx;

    private List<String> gyl;

    public List<String> getYdyx() {
        return ydyx;
    }

    public void setYdyx(List<String> ydyx) {
        this.ydyx = ydyx;
    }

    public List<String> getYxzx() {
        return yxzx;
    }

    public void setYxzx(List<String> yxzx) {
        this.yxzx = yxzx;
    }

    public List<String> getGyl() {
        return gyl;
    }

    public void setGyl(List<String> gyl) {
        this.gyl = gyl;
    }
}
