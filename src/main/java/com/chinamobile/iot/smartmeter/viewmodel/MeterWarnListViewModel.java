/*
 * Drives a paged, filterable list of warning records shown in an EasyRecyclerView. onRefresh
 * resets to the first page and onLoadMore advances it, and both go through getWarnList.
 * getWarnList either asks GetWarnListUseCase for that page or, past the last known page, feeds an
 * empty list to the same display path. Results replace the adapter contents for page 1 and are
 * appended for later pages, while the recycler switches between progress, empty, error and list
 * views. setRecycleView must be called before any refresh, since every display step uses that
 * view, and deinitViewModel cancels the pending request.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;

import com.chinamobile.iot.domain.GetWarnListUseCase;
import com.chinamobile.iot.domain.model.DataList;
import com.chinamobile.iot.domain.model.WarnInfo;
import com.chinamobile.iot.smartmeter.MyApp;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.util.Utils;
import com.chinamobile.iot.smartmeter.view.activity.WarnInfoDetailActivity;
import com.chinamobile.iot.smartmeter.view.adapter.WarnInfoAdapter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;

public class MeterWarnListViewModel extends BaseViewModel implements RecyclerArrayAdapter
        .OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Label for the current warning filter; it starts as the generic type string and is replaced
     * by setWarnLevelAndType.
     */
    public ObservableField<String> typeObs = new ObservableField<>();
    public String meterTypeName;

    private final static int FIRST_PAGE_INDEX = 1;
    private final static String TAG = "meterWarnListVm";
    private EasyRecyclerView recycleView;
    /**
     * Last page the server reported as available; it starts at 1 so the first refresh always sends
     * a request, and each successful response recomputes it from the total count.
     */
    private int maxPage = 1;
    private GetWarnListUseCase getWarnListUseCase;
    private String orgId;
    private WarnInfoAdapter adapter;
    /**
     * Page most recently requested; onRefresh resets it and onLoadMore increments it.
     */
    private int page = FIRST_PAGE_INDEX;

    private final int meterType;
    private final int index;

    public MeterWarnListViewModel(Activity activity, int index, int meterType) {
        super(activity);
        this.getWarnListUseCase = new GetWarnListUseCase(activity);
        this.meterType = meterType;
        this.index = index;
        setMeterType(meterType);
        // Organisation of the logged-in user, read once here and passed on every request.
        orgId = MyApp.getInstance().getUserInfo().getOrgId();

        typeObs.set(activity.getString(R.string.warn_info_type));
        adapter = new WarnInfoAdapter(activity);
        // The load-more footer calls back into onLoadMore on this object, and a click on the error
        // view restarts from the first page through onRefresh.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.view_warn_error, new
                RecyclerArrayAdapter.OnErrorListener() {
                    @Override
                    public void onErrorShow() {

                    }

                    @Override
                    public void onErrorClick() {
                        onRefresh();
                    }
                });
        // Tapping a row opens the detail screen with that row's WarnInfo passed under the
        // "key_warn_info" extra.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                WarnInfo info = adapter.getItem(position);
                Intent intent = new Intent(MeterWarnListViewModel.this.activity, WarnInfoDetailActivity.class);
                intent.putExtra("key_warn_info", info);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public void deinitViewModel() {
        getWarnListUseCase.unsubscribe();
    }


    /**
     * Only the values 0, 2 and 3 pick a display name; any other value leaves meterTypeName as it
     * was.
     */
    public void setMeterType(int meterType) {
        if (meterType == 0) {
            this.meterTypeName = activity.getString(R.string.warn_info_smart_meter);
        } else if (meterType == 2) {
            this.meterTypeName = activity.getString(R.string.warn_info_image_recog);
        }else if (meterType == 3) {
            this.meterTypeName = activity.getString(R.string.warn_menu_zhi_liu_mo_kuai);
        }
    }

	public void getWarnList(final int page, String orgId) {
        // Past the last known page no request is made: on page 1 the empty list leaves the empty
        // view, and on later pages nothing is appended. Example: with maxPage 2 after pages 1 and
        // 2 are loaded, the next onLoadMore asks for page 3 and lands here.
        if (page > maxPage) {
            if (page == FIRST_PAGE_INDEX) {
                setWarnList(new ArrayList<WarnInfo>());
            } else {
                addWarnList(new ArrayList<WarnInfo>());
            }
        } else {
            // Filters set by setWarnLevelAndType stay on the use case; only organisation, page and
            // device type are set again for each call.
            getWarnListUseCase.setOrgId(orgId);
            getWarnListUseCase.setPage(page);
            getWarnListUseCase.setDeviceType(meterType);
            getWarnListUseCase.execute(new ApiSubscriber<DataList<WarnInfo>>(){
                @Override
                public void onNext(DataList<WarnInfo> data) {
                    maxPage = Utils.computePage(data.maxCount, 10);
                    // This page is the final parameter captured at call time, so a late response
                    // still replaces or appends according to the page it was requested for.
                    if (page <= FIRST_PAGE_INDEX) {
                        setWarnList(data.data);
                    } else {
                        addWarnList(data.data);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failed first page shows the error view, whose click retries; a failed
                    // later page keeps the rows already loaded visible.
                    if(page == FIRST_PAGE_INDEX) {
                        recycleView.showError();
                    } else {
                        recycleView.showRecycler();
                    }
                    super.onError(e);
                }
            });
        }
	}

    public void setRecycleView(EasyRecyclerView recycleView) {
        this.recycleView = recycleView;
    }

    /**
     * A new label is chosen only when warnType is "-1" and warnLevel is "-1", "2001", "2002" or
     * "2003"; any other combination keeps oldType as the label. In every case the filter is pushed
     * to the use case and the list reloads from page 1.
     */
    public void setWarnLevelAndType(String warnLevel, String oldLevel, String warnType, String oldType) {
        Log.v(TAG, "setWarnLevelAndType() warnLevel = " + warnLevel + ", warnType = " + warnType);
        Log.v(TAG, "setWarnLevelAndType() warnLevel = " + oldLevel + ", warnType = " + oldType);

        String typeStr = oldType;
        if (warnLevel.equals("-1") && warnType.equals("-1")) {
            typeStr =  activity.getString(R.string.warn_info_type);
        } else if (warnLevel.equals("2001") && warnType.equals("-1")) {
            typeStr =  activity.getString(R.string.warn_type_one_level);
        } else if (warnLevel.equals("2002") && warnType.equals("-1")) {
            typeStr =  activity.getString(R.string.warn_type_tow_level);
        } else if (warnLevel.equals("2003") && warnType.equals("-1")) {
            typeStr =  activity.getString(R.string.warn_type_three_level);
        }

        typeObs.set(typeStr);
        getWarnListUseCase.setWarnLevel(warnLevel, warnType);
        onRefresh();
    }

	/**
	 * Replaces all rows; null or empty input shows the empty view instead of an empty list.
	 */
	public void setWarnList(ArrayList<WarnInfo> warns) {
        adapter.clear();
        if (warns == null || warns.size() == 0) {
            recycleView.showEmpty();
        } else {
            adapter.addAll(warns);
            recycleView.showRecycler();
        }
    }
	
	public void addWarnList(ArrayList<WarnInfo> warns) {
        adapter.addAll(warns);
        recycleView.showRecycler();
	}

    public WarnInfoAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onRefresh() {
        page = FIRST_PAGE_INDEX;
        recycleView.showProgress();
        getWarnList(page, orgId);
    }

    @Override
    public void onLoadMore() {
        // The pre-increment requests the page after the last one asked for, e.g. page 2 right
        // after a refresh.
        getWarnList(++page, orgId);
    }
}
