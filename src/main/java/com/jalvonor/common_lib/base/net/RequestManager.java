package com.jalvonor.common_lib.base.net;

import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.BaseResponse;
import com.jalvonor.common_lib.base.net.convert.ResponseConvert;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on an io thread, unwraps its envelope and reports on the main thread; the
 * presenter keeps the subscription.
 */
public class RequestManager {
    private static RequestManager instance;

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public <T> void execute(BasePresenter presenter, Observable<BaseResponse<T>> observable, BaseObserver<T> observer) {
        presenter.addDisposable(observable.subscribeOn(Schedulers.io())
                .map(new ResponseConvert<T>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }
}
