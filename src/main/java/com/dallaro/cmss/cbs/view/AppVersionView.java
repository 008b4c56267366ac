/*
 * Callbacks through which a view receives a loaded version record or a failure.
 */
package com.dallaro.cmss.cbs.view;

import com.jalvonor.common_lib.base.BaseView;
import com.jalvonor.common_lib.base.result.VersionBean;

public interface AppVersionView extends BaseView {

    void loadSuccess(VersionBean info);

    void onFail();

}
