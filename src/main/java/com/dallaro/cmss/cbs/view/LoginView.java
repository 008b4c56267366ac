/*
 * Callbacks through which a view receives loaded user info, a failure signal or a login
 * completion.
 */
package com.dallaro.cmss.cbs.view;

import com.jalvonor.common_lib.base.BaseView;
import com.jalvonor.common_lib.base.result.UserInfoResult;

public interface LoginView extends BaseView {

    void loadSuccess(UserInfoResult info);

    void onFail();

    void loginSucced();

}
