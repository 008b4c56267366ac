/*
 * Base tab page mirroring BaseMvpActivity: onCreateView inflates initLayoutResID, then
 * onViewCreated binds the views, creates the presenter and calls initView and initData in that
 * order. loadData is not called on creation; onHiddenChanged calls it when the page is shown again
 * and isNeedReload returns true. onDestroyView unbinds and detaches the presenter, so a page whose
 * view is recreated repeats the whole sequence.
 */
package com.jalvonor.common_lib.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base tab page: inflates and binds its layout, creates the presenter, then initView and
 * initData. When it is shown again and isNeedReload(), loadData().
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment {
    protected Context context;
    protected P presenter;
    private Unbinder unbinder;

    protected abstract int initLayoutResID();

    protected abstract P initPresenter();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void loadData();

    /**
     * Defaults to false, so a page reloads only when it overrides this.
     */
    protected boolean isNeedReload() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept from onAttach so it is set before the view is created.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(initLayoutResID(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        presenter = initPresenter();
        initView();
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires on hide and show transactions, so a page that is replaced rather
        // than hidden does not reload here.
        if (!hidden && isNeedReload()) {
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }

    /**
     * Pads the page's root by the status bar's height at the top and the given sides.
     */
    protected void setStatusBarPadding(int left, int right, int bottom) {
        // getView is non-null only after onCreateView, so call this from initView or later.
        getView().setPadding(left, BaseMvpActivity.getStatusBarHeight(context), right, bottom);
    }

    protected void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    protected void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
