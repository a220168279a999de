/*
 * Holds one view model and one binding for each activity behind plain getters and setters. Both
 * stay null until set, so calls made earlier get null. addFragment commits an add transaction on
 * the support fragment manager.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.databinding.ViewDataBinding;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;

import com.chinamobile.iot.smartmeter.viewmodel.BaseViewModel;

/**
 * An activity holding a view model and the binding of its layout. Subclasses set both in onCreate.
 */
public abstract class MVVMBaseActivity<VM extends BaseViewModel, B extends ViewDataBinding>
        extends BaseActivity {

    private VM viewModel;
    private B binding;

    public VM getViewModel() {
        return viewModel;
    }

    public void setViewModel(VM viewModel) {
        this.viewModel = viewModel;
    }

    public B getBinding() {
        return binding;
    }

    public void setBinding(B binding) {
        this.binding = binding;
    }

    protected void addFragment(@IdRes int containerId, Fragment fragment, String tag) {
        // commit is asynchronous, and it throws IllegalStateException if called after the
        // activity's state has been saved.
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, tag)
                .commit();
    }
}
