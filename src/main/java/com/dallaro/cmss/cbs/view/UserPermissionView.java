/*
 * Callbacks that deliver loaded user info and a UserPermissionBean to a view; no failure callback
 * is declared.
 */
package com.dallaro.cmss.cbs.view;

import com.jalvonor.common_lib.base.BaseView;
import com.jalvonor.common_lib.base.result.UserInfoResult;
import com.jalvonor.common_lib.base.result.UserPermissionBean;

public interface UserPermissionView extends BaseView {

    void loadSuccess(UserInfoResult info);

    void getUserPermission(UserPermissionBean userPermissionBean);

}
