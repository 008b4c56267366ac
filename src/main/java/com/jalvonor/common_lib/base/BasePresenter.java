package com.jalvonor.common_lib.base;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the screen's context and view, and the subscriptions of its requests, which are dropped
 * when the screen is destroyed.
 */
public class BasePresenter<V extends BaseView> {
    protected Context context;
    protected V view;
    private CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(Context context, V view) {
        this.context = context;
        this.view = view;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void detachView() {
        disposables.clear();
    }
}
