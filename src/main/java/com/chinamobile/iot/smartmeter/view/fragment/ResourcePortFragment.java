/*
 * Lists the resource ports for a city and district and passes a tapped port to the hosting
 * activity. onCreate reads the two IDs from the arguments, onCreateView builds the binding and a
 * ResourcePortViewModel that receives them, and onActivityCreated asks the view model to fetch the
 * ports. Item clicks come back through this fragment, which implements the item click listener,
 * and are forwarded to the host's OnResourcePortSelectListener.
 */
package com.chinamobile.iot.smartmeter.view.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chinamobile.iot.domain.model.ResPort;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.FragmentResourcePortBinding;
import com.chinamobile.iot.smartmeter.view.adapter.OnResourcePortItemClickListener;
import com.chinamobile.iot.smartmeter.viewmodel.ResourcePortViewModel;

/**
 * 资产端口选择
 */
public class ResourcePortFragment extends BaseFragment<ResourcePortViewModel, FragmentResourcePortBinding>
	implements OnResourcePortItemClickListener<ResPort>{

	private static final String TAG = "ResourcePortFragment";

	private OnResourcePortSelectListener resourcePortSelectListener;
	private String cityId;
	private String districtId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments are dereferenced without a check, so the fragment must be created with a
		// bundle; a missing key just yields a null ID.
		Bundle args = getArguments();
		cityId = args.getString("key_city_id");
		districtId = args.getString("key_district_id");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FragmentResourcePortBinding binding = DataBindingUtil.inflate(inflater,
			R.layout.fragment_resource_port,
			container, false);
		ResourcePortViewModel viewModel = new ResourcePortViewModel(this, this);
		// The binding is registered before initViews, which reads the RecyclerView back through
		// getBinding().
		setBinding(binding);
		setViewModel(viewModel);
		initViews();
		viewModel.setCityId(cityId);
		viewModel.setDistrictId(districtId);
		binding.setViewModel(viewModel);
		return binding.getRoot();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getViewModel().getResourcePorts();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// A host that does not implement the listener fails at attach time with a
		// RuntimeException.
		if (context instanceof OnResourcePortSelectListener){
			resourcePortSelectListener = ((OnResourcePortSelectListener) context);
		}else {
			throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		resourcePortSelectListener = null;
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		RecyclerView recyclerView = getBinding().recyclerView;
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
	}

	/**
	 * Item点击回调
	 * @param resPort 端口
	 */
	@Override
	public void onClickResourcePort(ResPort resPort) {
		// The null check covers clicks that arrive after onDetach has cleared the listener.
		if (resourcePortSelectListener != null) {
			resourcePortSelectListener.onResourcePortSelect(resPort);
		}
	}

	/**
	 * 选择回调
	 */
	public interface OnResourcePortSelectListener {
		/**
		 * 点击后的回调处理
		 * @param resPort 端口
		 */
		void onResourcePortSelect(ResPort resPort);
	}
}
