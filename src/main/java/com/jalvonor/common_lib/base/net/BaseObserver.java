/*
 * Base subscriber for requests. onStart may open a ProgressDialog, and onNext hands the data to
 * onSuccess. onError maps any failure to a ResponseException, optionally toasts it and passes it
 * to the subclass's onError. The dialog closes on onComplete or onError.
 */
package com.jalvonor.common_lib.base.net;

import android.app.ProgressDialog;
import android.content.Context;

import com.jalvonor.common_lib.base.net.exception.ApiException;
import com.jalvonor.common_lib.base.net.exception.ResponseException;
import com.jalvonor.common_lib.base.utils.ToastUtil;

import java.io.IOException;

import io.reactivex.observers.DisposableObserver;

/**
 * Shows a loading dialog while the request runs (showLoading), turns any error into a
 * ResponseException and toasts its message (showErrorToast).
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {
    private Context context;
    private boolean showLoading;
    private boolean showErrorToast;
    private ProgressDialog dialog;

    public BaseObserver(Context context, boolean showLoading, boolean showErrorToast) {
        this.context = context;
        this.showLoading = showLoading;
        this.showErrorToast = showErrorToast;
    }

    protected abstract void onSuccess(T data);

    protected abstract void onError(ResponseException e);

    @Override
    protected void onStart() {
        if (showLoading) {
            // Shown as soon as the observer is subscribed, before any data arrives.
            dialog = ProgressDialog.show(context, null, "加载中...");
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        ResponseException exception;
        if (e instanceof ApiException) {
            // Server errors keep the server's code and message.
            exception = new ResponseException(((ApiException) e).getCode(), e.getMessage());
        } else if (e instanceof IOException) {
            // Any IOException, for example a timeout or no connection, gets local code 1002 and a
            // fixed message.
            exception = new ResponseException("1002", "网络连接失败，请检查网络");
        } else {
            // Everything else becomes 1001, with the exception's message, or a fixed fallback when
            // it has none.
            exception = new ResponseException("1001", e.getMessage() == null ? "请求失败" : e.getMessage());
        }
        if (showErrorToast) {
            ToastUtil.customMsgToastShort(context, exception.getMessage());
        }
        // Runs after the toast, so when showErrorToast is true the subclass receives an error that
        // is already shown.
        onError(exception);
    }

    @Override
    public void onComplete() {
        dismissLoading();
    }

    private void dismissLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
