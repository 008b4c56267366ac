/*
 * Callbacks through which a view receives loaded user info, a failure signal or an OrgBean result.
 */
package com.dallaro.cmss.cbs.view;

import com.jalvonor.common_lib.base.BaseView;
import com.jalvonor.common_lib.base.result.OrgBean;
import com.jalvonor.common_lib.base.result.UserInfoResult;

public interface UserInfoView extends BaseView {

    void loadSuccess(UserInfoResult info);

    void onFail();

    void getName(OrgBean orgBean);

}
