package com.wqz.library.mvp.presenter.normal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.page.contract.PageContract;

/**
 * Fragment side of the page split: the fragment is the presenter and T (the class's type
 * argument) is the page that owns the views. onCreateView builds the page, inflates and sets it
 * up, then calls initViews() and initData(savedInstanceState), in that order. onSaveInstanceState
 * calls onSaveState; onDestroy passes on to the page.
 */
public abstract class NormalFragmentPresenter<T extends PageContract> extends Fragment {

    protected T viewDelegate;
    protected Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = context instanceof Activity ? (Activity) context : getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewDelegate = NormalActivityPresenter.newPage(getClass());
        View view = inflater.inflate(viewDelegate.getLayoutId(), container, false);
        viewDelegate.setUp(getActivity(), view, savedInstanceState);
        initViews();
        initData(savedInstanceState);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        onSaveState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewDelegate != null) {
            viewDelegate.onDestroy();
        }
    }

    /**
     * Runs after the page's views are bound, before initData.
     */
    protected void initViews() {
    }

    /**
     * Runs last in onCreateView, with the saved state (null on a first start).
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * Adds this fragment's state to outState.
     */
    public void onSaveState(Bundle outState) {
    }

    protected boolean canClick() {
        return true;
    }
}
