/*
 * Shows a paged history of power readings for one meter and lets the user request a fresh reading.
 * refresh resets to page 1 and onLoadMore advances the page; both call loadData. loadData queries
 * GetNowPowerUseCase with the page, the inherited meter and time fields and the device type, then
 * replaces or appends adapter rows. updateMeterValue sends a separate request through
 * UpdateNowPowerValueUseCase behind a loading dialog. setRecycleView must come before any load,
 * and deinitViewModel releases both use cases, so no load may follow it.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.widget.Toast;

import com.chinamobile.iot.domain.GetNowPowerUseCase;
import com.chinamobile.iot.domain.UpdateNowPowerValueUseCase;
import com.chinamobile.iot.domain.model.ApiResult;
import com.chinamobile.iot.domain.model.DataList;
import com.chinamobile.iot.domain.model.DayElectricQuantify;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.util.Utils;
import com.chinamobile.iot.smartmeter.view.adapter.NowPowerAdapter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;

public class NowPowerViewModel extends BaseMeterValueDetailViewModel implements
        RecyclerArrayAdapter.OnLoadMoreListener {

    private static final String TAG = "NowPowerViewModel";
    /**
     * Passed to the query as 0; no code in this class changes it.
     */
    private int dayFreezeOrAll = 0;
    private GetNowPowerUseCase nowPowerUserCase;
    private UpdateNowPowerValueUseCase updateNowPowerValueUseCase;
    private EasyRecyclerView recycleView;
    private NowPowerAdapter adapter;
    private int deviceType;

    private String productId;

    public NowPowerViewModel(Activity activity, int loopIndex) {
        super(activity);
        this.loop = loopIndex;
        nowPowerUserCase = new GetNowPowerUseCase(activity);
        updateNowPowerValueUseCase = new UpdateNowPowerValueUseCase(activity);
        // loop is assigned before initAdapter because the adapter is created with it.
        initAdapter();
    }

    public void setProductId(String productId){
        this.productId = productId;
    }

    private void initAdapter() {
        adapter = new NowPowerAdapter(activity, loop);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
    }

    public EasyRecyclerView getRecycleView() {
        return recycleView;
    }

    public void setRecycleView(EasyRecyclerView recycleView) {
        this.recycleView = recycleView;
    }

    @Override
    protected String getLoadingDialogMsg() {
        return activity.getResources().getString(R.string.update_meter_value_msg);
    }

    public void setMeterSn(String meterSn) {
        this.meterSn = meterSn;
    }

    @Override
    public void deinitViewModel() {
        // The use cases are unsubscribed and set to null, so loadData or updateMeterValue after
        // this would find them null.
        if (nowPowerUserCase != null) {
            nowPowerUserCase.unsubscribe();
            nowPowerUserCase = null;
        }

        if (updateNowPowerValueUseCase != null) {
            updateNowPowerValueUseCase.unsubscribe();
            updateNowPowerValueUseCase = null;
        }

    }

    @Override
    protected String getLoadingDialogTitle() {
        return null;
    }

    public void loadData() {
        // Beyond the last known page no request is sent: page 1 shows the empty view and later
        // pages append nothing.
        if (page > maxPage) {
            if (page == 1) {
                setNowPowerList(new ArrayList<DayElectricQuantify>());
            } else {
                addNowPowerList(new ArrayList<DayElectricQuantify>());
            }
        } else {
            // Passes 10 alongside the page, the same figure used below to compute maxPage from the
            // total count; the end time is read from the observable and trimmed on each call.
            nowPowerUserCase.setNowPowerParams(page, 10
                    , meterSn, obsEndTime.get().toString().trim(), dayFreezeOrAll, createTime);
            nowPowerUserCase.setInstallDate(installTime);
            nowPowerUserCase.setEnableStopTime(enableStopTime);
            nowPowerUserCase.setDeviceType(deviceType);
            nowPowerUserCase.execute(new ApiSubscriber<DataList<DayElectricQuantify>>() {
                @Override
                public void onNext(DataList<DayElectricQuantify> data) {
                    // maxPage is recomputed from each response's total count, so the guard in
                    // loadData follows the latest total.
                    maxPage = Utils.computePage(data.maxCount, 10);
                    if (page <= 1) {
                        setNowPowerList(data.data);
                    } else {
                        addNowPowerList(data.data);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // A failed later page steps page back, so the next load-more asks for the same
                    // page again; a failed first page shows the error view.
                    if(page == 1) {
                        recycleView.showError();
                    } else {
                        --page;
                        recycleView.showRecycler();
                    }
                }
            });
        }
    }

    public void updateMeterValue() {
        showLoadingDialog();
        updateNowPowerValueUseCase.setProductId(productId);
        updateNowPowerValueUseCase.setParams(meterSn, deviceId, communicationway);
        updateNowPowerValueUseCase.execute(new ApiSubscriber<ApiResult>() {
            @Override
            public void onNext(ApiResult result) {
                // A response can arrive without error and still report failure; in that case the
                // server's message is shown.
                if (result.isSuccess()) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.update_meter_reading_value), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, result.getErrMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                super.onError(e);
            }
        });
    }

    @Override
    public void refresh() {
        page = 1;
        recycleView.showProgress();
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request and steps back if it fails.
        ++page;
        loadData();
    }

    public void setNowPowerList(ArrayList<DayElectricQuantify> list) {
        // The adapter is attached to the recycler on every first-page load, so the view needs no
        // adapter beforehand.
        getRecycleView().setAdapter(adapter);
        adapter.clear();
        // The rows are cleared first; null or empty results then show the empty view.
        if (list == null || list.size() == 0) {
            recycleView.showEmpty();
        } else {
            adapter.addAll(list);
            recycleView.showRecycler();
        }
    }

    public void addNowPowerList(ArrayList<DayElectricQuantify> list) {
        adapter.addAll(list);
        recycleView.showRecycler();
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}
