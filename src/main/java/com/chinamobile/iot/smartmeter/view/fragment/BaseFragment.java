package com.chinamobile.iot.smartmeter.view.fragment;

import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;

import com.chinamobile.iot.smartmeter.viewmodel.BaseViewModel;

/**
 * A fragment holding a view model and the binding of its layout, both set by the subclass.
 */
public abstract class BaseFragment<VM extends BaseViewModel, B extends ViewDataBinding> extends Fragment {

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
}
