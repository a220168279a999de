/*
 * Shows the organization tree as a breadcrumb picker and reports the chosen node to the host. On
 * activity creation it starts a QueryOrgUseCase for the org ID from its arguments and builds a
 * synthetic root node. Each result list is converted recursively from OrganizationInfo into
 * OrgInfo children under that root, optionally led by an "all" entry, and handed to the base class
 * through setData. Picking an item calls the host's OnOrgSelectListener, if the host implements
 * it, and dismisses the picker. The use case is created lazily and released when the view is
 * destroyed.
 */
package com.chinamobile.iot.smartmeter.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.chinamobile.iot.domain.DefaultSubscriber;
import com.chinamobile.iot.domain.QueryOrgUseCase;
import com.chinamobile.iot.domain.model.OrganizationInfo;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.model.OrgInfo;
import com.chinamobile.iot.smartmeter.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织机构选择
 */
public class OrgSelFragment extends BreadCrumbFragment<OrgInfo> {
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_ALL_FLAG = "arg_all_flag";
	private static final String TAG = "OrgSelFragment";

	private String orgId;
	private QueryOrgUseCase useCase;
	private ExceptionHandler exceptionHandler;
	/**
	 * When true, an "all" entry is put first among the root's children; onCreate defaults it to
	 * true when the argument is absent.
	 */
	private boolean hasAll;
	private OnOrgSelectListener listener;
	/**
	 * Synthetic root with ID "-1" created by initRoot; transformOrgInfo writes the fetched
	 * children into it, so it must exist before onNext delivers data.
	 */
	private OrgInfo rootOrg;

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @param orgId Parameter 1.
	 * @return A new instance of fragment OrgSelFragment.
	 */
	public static OrgSelFragment getInstance(String orgId, String selectedId, boolean showAll) {
		OrgSelFragment fragment = new OrgSelFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, orgId);
		args.putString("arg_selected_id", selectedId);
		args.putBoolean(ARG_ALL_FLAG, showAll);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * 获取实例
	 * @param orgId 组织机构ID
	 * @param selectedId 当前选择ID
	 * @return OrgSelFragment
	 */
	public static OrgSelFragment getInstance(String orgId, String selectedId){
		OrgSelFragment fragment = new OrgSelFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, orgId);
		args.putString("arg_selected_id", selectedId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		exceptionHandler = new ExceptionHandler(getActivity());
		orgId = getArguments().getString(ARG_PARAM1);
		setSelecteId(getArguments().getString("arg_selected_id"));
		hasAll = getArguments().getBoolean(ARG_ALL_FLAG, true);
		setItemSelectListener(new OnCrumbItemSelectListener<OrgInfo>() {
			@Override
			public void onCrumbItemSelect(OrgInfo data) {
				if (listener != null){
					listener.onOrgSelect(data.getId(), data.displayName());
				}
				// Dismisses whether or not a host listener is attached, so a selection closes the
				// picker in every case.
				OrgSelFragment.this.dismiss();
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadData();
		// initRoot supplies the rootOrg that transformOrgInfo fills, so it has to have run before
		// the query's onNext is delivered.
		initRoot();
	}

	/**
	 * Creates the use case on first use and reuses it afterwards; onDestroyView nulls it, so a
	 * later call builds a new one.
	 */
	public QueryOrgUseCase getUseCase() {
		if (useCase == null) {
			useCase = new QueryOrgUseCase(getActivity());
		}
		return useCase;
	}

	@Override
	public void loadData() {
		getUseCase().setOrgId(orgId);
		// The same org ID is used as both the queried org and the user's org.
		getUseCase().setUserOrgId(orgId);
		showLoadingBar();
		getUseCase().execute(new DefaultSubscriber<List<OrganizationInfo>>() {
			@Override
			public void onNext(List<OrganizationInfo> organizationInfos) {
				setData(transformOrgInfo(organizationInfos));
			}

			@Override
			public void onCompleted() {
				showData();
			}

			@Override
			public void onError(Throwable e) {
				exceptionHandler.handleException(e);
				showErr(exceptionHandler.getErrMsg(e));
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (useCase != null) {
			useCase.unsubscribe();
			// Cancels the subscription made in loadData and drops the instance, so getUseCase
			// creates a new one if data is loaded again.
			useCase = null;
		}
	}

	private void initRoot(){
		rootOrg = new OrgInfo();
		rootOrg.setName(getString(R.string.warn_info_area));
		rootOrg.setId("-1");
		addRoot(rootOrg);
	}

	/**
	 * 转换数据类型
	 * @param organizationInfos 接口请求返回组织结构数据
	 * @return rootOrg
	 */
	private OrgInfo transformOrgInfo(List<OrganizationInfo> organizationInfos){
		// A null or empty result leaves rootOrg's existing children untouched. Example: two
		// top-level orgs with hasAll true give three children, the "all" entry with ID "-1" first,
		// then the two orgs in response order.
		if (organizationInfos != null && organizationInfos.size() > 0){
			ArrayList<OrgInfo> children = new ArrayList<>();
			if (hasAll){
				children.add(createAllItem("-1"));
			}
			for (OrganizationInfo info : organizationInfos) {
				children.add(createOrgInfo(info));
			}
			rootOrg.setChildren(children);
		}
		Log.e(TAG, "rootOrg = " + rootOrg);
		return rootOrg;
	}

	/**
	 * Copies one node and recurses into its children; a node whose child list is null gets no
	 * children set, while an empty list yields an empty one. The server's checked flag becomes the
	 * node's selected state.
	 */
	private OrgInfo createOrgInfo(OrganizationInfo info){
		OrgInfo orgInfo = new OrgInfo();
		orgInfo.setName(info.getOrgName());
		orgInfo.setId(info.getId());
		orgInfo.setParentId(info.getParentId());
		orgInfo.setParentName(info.getParentName());
		orgInfo.setSelected(info.isNodeChecked());
		if (info.getChildren() != null){
			ArrayList<OrgInfo> children = new ArrayList<>(info.getChildren().size());
			for (OrganizationInfo childInfo : info.getChildren()) {
				children.add(createOrgInfo(childInfo));
			}
			orgInfo.setChildren(children);
		}
		return orgInfo;
	}

	/**
	 * The "all" entry carries the given parent ID, here the root's "-1", so selecting it reports
	 * the root ID.
	 */
	private OrgInfo createAllItem(String parentId){
		OrgInfo orgInfo = new OrgInfo();
		orgInfo.setId(parentId);
		orgInfo.setName(getString(R.string.meter_property_all));
		return orgInfo;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host listener is optional here; without it a selection only dismisses the picker.
		if (context instanceof OnOrgSelectListener){
			listener = (OnOrgSelectListener) context;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	/**
	 * 组织机构选择回调
	 */
	public interface OnOrgSelectListener{
		void onOrgSelect(String id, String name);
	}
}
