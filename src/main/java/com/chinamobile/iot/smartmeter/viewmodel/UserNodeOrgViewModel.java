/*
 * Drives an organisation-node picker dialog. loadNode fetches the organisations for an org id and
 * fills the adapter, and onBackPressed walks back up the tree. The view must set the adapter,
 * recycler view and dialog before either method is used. loadTimes counts the loads; it decides
 * how each result is trimmed and what back does. info keeps the first row of the latest non-first
 * result as the reference for going back, and pathObs holds the breadcrumb text, which starts from
 * the select-node prompt.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.util.Log;

import com.chinamobile.iot.domain.QueryOrgUseCase;
import com.chinamobile.iot.domain.model.OrganizationInfo;
import com.chinamobile.iot.smartmeter.MyApp;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.view.adapter.OrgDialogSelectAdapter;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class UserNodeOrgViewModel extends BaseViewModel {
    private String TAG = "UserNodeOrgViewModel";

    private QueryOrgUseCase useCase;
    private EasyRecyclerView recyclerView;
    private OrgDialogSelectAdapter adapter;
    private Dialog userNodeDialog;
    private OrganizationInfo checkedInfo;

    public ObservableBoolean okBtnObs = new ObservableBoolean(false);
    public ObservableField<String> pathObs = new ObservableField<>();

    /**
     * 0 means nothing has been loaded yet; it is raised by one in each onNext.
     */
    private int loadTimes = 0;
    private OrganizationInfo info;

    public UserNodeOrgViewModel(Activity activity) {
        super(activity);
        useCase = new QueryOrgUseCase(activity);
        pathObs.set(activity.getString(R.string.add_res_sel_node));
    }

    public EasyRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRecyclerView(EasyRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public OrgDialogSelectAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(OrgDialogSelectAdapter adapter) {
        this.adapter = adapter;
    }

    public Dialog getUserNodeDialog() {
        return userNodeDialog;
    }

    public void setUserNodeDialog(Dialog userNodeDialog) {
        this.userNodeDialog = userNodeDialog;
    }

    public OrganizationInfo getCheckedInfo() {
        return checkedInfo;
    }

    public void setCheckedInfo(OrganizationInfo checkedInfo) {
        this.checkedInfo = checkedInfo;
    }

    public void loadNode(String orgId) {
        // Clears the old rows and shows the progress view before the asynchronous query runs.
        this.adapter.clear();
        this.recyclerView.showProgress();
        this.useCase.setOrgId(orgId);
        this.useCase.setUserOrgId(MyApp.getInstance().getUserInfo().getOrgId());
        this.useCase.execute(new ApiSubscriber<List<OrganizationInfo>>() {
            @Override
            public void onNext(List<OrganizationInfo> organizationInfos) {
                // The first load (loadTimes 0) keeps only the first entry. Later loads take the
                // first entry out as info and show the rest: for example, [A, B, C] stores A and
                // lists B and C.
                if (loadTimes > 0) {
                    info = organizationInfos.get(0);
                    organizationInfos.remove(0);
                    Log.v(TAG, "onNext: " + organizationInfos.size());
                } else {
                    if (organizationInfos.size() > 1) {
                        List<OrganizationInfo> orgInfos = new ArrayList<OrganizationInfo>();
                        orgInfos.add(organizationInfos.get(0));
                        organizationInfos = orgInfos;
                    }
                }
                adapter.addAll(organizationInfos);
                // Counted only when a result arrives, not when the request is made.
                loadTimes++;
            }

            @Override
            public void onCompleted() {
                recyclerView.showRecycler();
            }

            @Override
            public void onError(Throwable e) {
                recyclerView.showRecycler();
                super.onError(e);
            }
        });
    }

    /**
     * 通知viewModel 点击back按钮
     */
    public void onBackPressed() {
        // Example with loadTimes 3: it drops to 2, the reload's onNext raises it to 3, and the
        // second decrement brings it back to 2. It ends at 2 whether onNext runs before or after
        // that decrement.
        if (loadTimes > 2) {
            loadTimes -=1;
            loadNode(info.getParentId());
            loadTimes-=1;
            // Cuts the trimmed name of info plus one preceding separator character off the end of
            // the breadcrumb.
            String path = pathObs.get().substring(0, pathObs.get().length() - 1 - info.getOrgName().trim().length());
            pathObs.set(path);
        } else if (2 == loadTimes) {
            loadTimes = 0;
            loadNode(info.getId());
            pathObs.set(activity.getString(R.string.add_res_sel_node));
        } else if (1 == loadTimes) {
            getUserNodeDialog().dismiss();
        }
    }

    @Override
    public void deinitViewModel() {
        // Nulling the field makes a second call do nothing.
        if (this.useCase != null) {
            this.useCase.unsubscribe();
            this.useCase = null;
        }
    }
}
