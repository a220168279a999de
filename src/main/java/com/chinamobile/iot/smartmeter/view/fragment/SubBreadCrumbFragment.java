/*
 * Shows one level of a breadcrumb tree: the children of the node passed in the arguments, listed
 * in a vertical RecyclerView through a BreadCrumbAdapter that is also given the selected ID.
 * Clicks go to the BreadCrumbItemClickListener that the owner sets with setListener. That listener
 * is copied into the adapter when the view is created, so it must be set before then.
 */
package com.chinamobile.iot.smartmeter.view.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.view.adapter.BreadCrumbAdapter;
import com.chinamobile.iot.smartmeter.view.adapter.BreadCrumbItemClickListener;
import com.chinamobile.iot.smartmeter.view.widget.SimpleDividerItemDecoration;

/**
 * A simple {@link Fragment} subclass.
 */
public class SubBreadCrumbFragment<T extends BreadCrumbFragment.CrumbData> extends Fragment {
	private static final String TAG = "subCrumbFrag";
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_SELECTED_ID = "arg_selected_id";

	/**
	 * Node whose children form this level; onCreate casts the parcelable to T without a check, so
	 * newInstance has to receive a CrumbData of the expected type.
	 */
	private T mParam1;
	private BreadCrumbAdapter adapter;
	private BreadCrumbItemClickListener listener;
	private RecyclerView recyclerView;

	private String selecteId;

	public void setListener(BreadCrumbItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @param param1 Parameter 1.
	 * @return A new instance of fragment SubBreadCrumbFragment.
	 */
	public static SubBreadCrumbFragment newInstance(Parcelable param1, String selectedId) {
		SubBreadCrumbFragment fragment = new SubBreadCrumbFragment();
		Bundle args = new Bundle();
		args.putParcelable(ARG_PARAM1, param1);
		args.putString(ARG_SELECTED_ID, selectedId);
		fragment.setArguments(args);
		return fragment;
	}

	public SubBreadCrumbFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mParam1 = (T) getArguments().getParcelable(ARG_PARAM1);
			selecteId = getArguments().getString(ARG_SELECTED_ID);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View root = inflater.inflate(R.layout.fragment_sub_bread_crumb, container, false);
		recyclerView = (RecyclerView) root.findViewById(R.id.data_list);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
		recyclerView.setHasFixedSize(false);
		recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext(), 1));
		adapter = new BreadCrumbAdapter();
		// mParam1 must be non-null here, so the fragment has to be created through newInstance
		// with a node.
		adapter.setData(mParam1.getChildren());
		adapter.setItemClickListener(listener);
		adapter.setSelectdId(selecteId);
		recyclerView.setAdapter(adapter);
		return root;
	}
}
