/*
 * Inflates the resource info layout through data binding and returns its root view; it registers
 * no binding or view model with the base class and binds no data.
 */
package com.chinamobile.iot.smartmeter.view.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.FragmentResourceInfoBinding;
import com.chinamobile.iot.smartmeter.viewmodel.ResourceInfoViewModel;

public class ResourceInfoFragment extends BaseFragment<ResourceInfoViewModel, FragmentResourceInfoBinding> {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Not attached to the container here; the returned view is added by the fragment manager.
		FragmentResourceInfoBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_resource_info, container, false);
		return binding.getRoot();
	}
}
