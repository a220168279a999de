/*
 * Drives a paged list of manual meter readings filtered by organization and meter property. The
 * view sets the adapter and then the list view. Pull-to-refresh resets to page 1 and load-more
 * advances the page, and both call loadData. loadData sends page, organization and property to the
 * use case and replaces or appends rows. currentPage and maxPage are shared by the listeners and
 * the async callbacks, while orgObs and meterTypeObs carry the labels for the current filters.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.databinding.ObservableField;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;

import com.chinamobile.iot.domain.GetManualMeterDetailUseCase;
import com.chinamobile.iot.domain.model.DataList;
import com.chinamobile.iot.domain.model.ManualMeterDetailInfo;
import com.chinamobile.iot.domain.model.OrganizationInfo;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.util.Utils;
import com.chinamobile.iot.smartmeter.view.adapter.ManualMeterDetailAdapter;
import com.chinamobile.iot.smartmeter.view.widget.OrganizeNodePopup;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;

public class ManualMeterReadingViewModel extends LoadingViewModel implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    public ObservableField<String> orgObs = new ObservableField<>();
    public ObservableField<String> meterTypeObs = new ObservableField<>();
    /**
     * Page size passed to Utils.computePage together with the response's maxCount to derive
     * maxPage.
     */
    private static final int itemPage = 10;
    private Activity activity;
    private int currentPage = 1;
    /**
     * Starts at 1 so the first load always sends a request: currentPage 1 is not greater than
     * maxPage 1.
     */
    private int maxPage = 1;
    private ManualMeterDetailAdapter adapter;
    private EasyRecyclerView recyclerView;
    private OrganizeNodePopup nodePopup;
    private String orgID;//选择的组织id
    private String userOrgId;//登录支持用户的组织Id
    /**
     * -1 is the starting filter, and setSelectedMeterType maps list index 0 and unknown indexes
     * back to it.
     */
    private int meterProperty = -1;
    public GetManualMeterDetailUseCase useCase;//获取列表的usecase

    /**
     * Labels start with the default organization and meter-type texts, and the use case is created
     * here; getUseCase rebuilds it only if the field has been cleared.
     */
    public ManualMeterReadingViewModel(Activity activity) {
        super(activity);
        this.activity = activity;
        this.orgObs.set(activity.getString(R.string.manual_meter_user_org));
        this.meterTypeObs.set(activity.getString(R.string.install_meter_type));
        useCase = new GetManualMeterDetailUseCase(activity);
    }

    /**
     * 相当于初始化一些UI
     */
    public void setRecyclerView(EasyRecyclerView recyclerView) {
        // Passes the current adapter field, so setAdapter has to be called first for the view to
        // receive an adapter.
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshListener(this);
        this.recyclerView = recyclerView;
    }

    public void setAdapter(ManualMeterDetailAdapter adapter) {
        this.adapter = adapter;
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
    }

    public void setSelectOrg(OrganizationInfo organizationInfo, String parentName) {
        String title;//要显示的标题

        // An id of "-1" is the all-levels entry. With a parent name the title becomes that name, a
        // dash and the all-levels text. Without one, the plain all-levels text is shown and orgID
        // is also set to "-1".
        if (organizationInfo.getId().equals("-1")) {
            if (parentName != null) {
                title = parentName + "-" + activity.getString(R.string.warn_type_all_level);
            } else {
                title = activity.getString(R.string.warn_type_all_level);
                setOrgID("-1");
            }
        } else {
            title = organizationInfo.getOrgName();
        }

        orgObs.set(title);
    }


    /**
     * 表类型Dialog的回调
     */
    public void setSelectedMeterType(int which, String meterType) {
        // Maps the dialog index to the stored property: 0 gives -1, 1 gives 1, 2 gives 3, and any
        // other index gives -1.
        switch (which) {
            case 0:
                setMeterProperty(-1);
                break;
            case 1:
                setMeterProperty(1);//总表
                break;
            case 2:
                setMeterProperty(3);//分表
                break;
            default:
                setMeterProperty(-1);
                break;
        }
        meterTypeObs.set(meterType);

    }

    /**
     * 表属性Dialog的回调
     */
    public void setSelectedMeterProperty(int which, String meterProperty) {
        // Unlike setSelectedMeterType, the index is stored as the property unchanged; -1 also
        // resets the label to the default meter-type text.
        setMeterProperty(which);
        if (which == -1) {
            meterTypeObs.set(activity.getString(R.string.install_meter_type));
        } else {
            meterTypeObs.set(meterProperty);
        }
    }

    public void setOrgName(String ListorgName) {
        if (TextUtils.isEmpty(ListorgName)) {
            orgObs.set(activity.getString(R.string.manual_meter_user_org));
        } else {
            orgObs.set(ListorgName);
        }
    }

    public void setOrgID(String organizationID) {
        this.orgID = organizationID;
    }

    public void setMeterProperty(int meterProperty) {
        this.meterProperty = meterProperty;
    }

    /**
     * 加载数据 先是刷新  然后是加载更多 scroll
     */
    public void loadData() {
        // Past the last page no request is made: page 1 shows the empty state and a later page
        // appends nothing. Example: after a single-page result maxPage is 1, so load-more raises
        // currentPage to 2 and lands here.
        if (currentPage > maxPage) {
            if (currentPage == 1) {
                setManualMeterList(new ArrayList<>());
            } else {
                addManualMeter(new ArrayList<>());
            }
        } else {

            getUseCase().setCurrentPage(currentPage);//设置页码
            String searchOrgId;
            // orgID has to be set before loading because it is compared directly; "-1" is replaced
            // by the logged-in user's organization id.
            if (orgID.equals("-1")) {
                searchOrgId = userOrgId;
            } else {
                searchOrgId = orgID;
            }
            getUseCase().setTypeAndOrg(searchOrgId, meterProperty);//设置编号 以及表类型
            getUseCase().execute(new ApiSubscriber<DataList<ManualMeterDetailInfo>>() {
                @Override
                public void onNext(DataList<ManualMeterDetailInfo> ManualMeterDetailInfoDataList) {
                    // maxPage is recomputed from every response's maxCount, so a changed total
                    // takes effect on the next load-more.
                    maxPage = Utils.computePage(ManualMeterDetailInfoDataList.maxCount, itemPage);//计算最大页面
                    if (currentPage <= 1) {
                        setManualMeterList(ManualMeterDetailInfoDataList.data);
                    } else {
                        addManualMeter(ManualMeterDetailInfoDataList.data);
                    }

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // A failed first page shows the error view. A failed later page steps
                    // currentPage back, so the next load-more asks for the same page again.
                    if (currentPage == 1) {
                        recyclerView.showError();
                    } else {
                        currentPage--;
                        recyclerView.showRecycler();
                    }
                }
            });
        }
    }

    public void setManualMeterList(ArrayList<ManualMeterDetailInfo> list) {
        // Old rows are cleared first so a refresh replaces rather than appends; a null or empty
        // list shows the empty view.
        adapter.clear();
        if (list == null || list.size() == 0) {
            recyclerView.showEmpty();
        } else {
            adapter.addAll(list);
            recyclerView.showRecycler();
        }
    }

    public void addManualMeter(ArrayList<ManualMeterDetailInfo> list) {
        adapter.addAll(list);
        recyclerView.showRecycler();
    }

    @Override
    protected String getLoadingDialogTitle() {
        return null;
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        recyclerView.showProgress();
        loadData();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        loadData();
    }

    public GetManualMeterDetailUseCase getUseCase() {
        if (useCase == null) {
            useCase = new GetManualMeterDetailUseCase(activity);
        }
        return useCase;
    }

    @Override
    public void deinitViewModel() {
        // Cancels the list request and the popup's subscription; the popup is only present if
        // setNodePopup was called.
        if (useCase != null) {
            useCase.unsubscribe();
        }

        if (nodePopup != null) {
            nodePopup.unSubscribe();
        }

    }

    @Override
    protected String getLoadingDialogMsg() {
        return activity.getString(R.string.get_meter_dig_msg);
    }

    public void setNodePopup(OrganizeNodePopup nodePopup) {
        this.nodePopup = nodePopup;
    }

    public void setUserOrgId(String userOrgId) {
        this.userOrgId = userOrgId;
    }
}
