/*
 * Holds one mutable boolean flag that is set at construction and can be read or changed
 * afterwards.
 */
package com.jalvonor.common_lib.base.result;

/***
* 刷新token
*/

public class RefreshTokenEvent {
    public RefreshTokenEvent(boolean isRefresh){
        this.isRefresh=isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    private boolean isRefresh;
}
