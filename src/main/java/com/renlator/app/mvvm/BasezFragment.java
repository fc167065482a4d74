/*
 * Subclasses supply a layout id and override any of the empty hooks. The base does the inflating
 * and calls the hooks once for each created view.
 */
package com.renlator.app.mvvm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment base of BaseVmFragment: inflates getContentLayoutId, then on the created view runs
 * onViewReady, initView, initObservers and initData in that order.
 */
public abstract class BasezFragment extends Fragment {

    protected abstract int getContentLayoutId();

    /** The data-binding variable id the view model is bound to. */
    protected abstract int getVariableId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; true would attach it a second time.
        return inflater.inflate(getContentLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // super runs first, then the hooks. A subclass that overrides this must call super, or
        // none of the four hooks run.
        super.onViewCreated(view, savedInstanceState);
        onViewReady(view, savedInstanceState);
        initView(view, savedInstanceState);
        initObservers();
        initData();
    }

    protected void onViewReady(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    protected void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    protected void initObservers() {
    }

    protected void initData() {
    }

    public void onRetry() {
    }
}
