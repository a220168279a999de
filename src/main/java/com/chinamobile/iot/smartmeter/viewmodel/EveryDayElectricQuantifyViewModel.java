/*
 * Shows a paged list of daily meter values for one loop and lets the user correct a value or
 * trigger a meter reading. refresh resets to page 1 and onLoadMore advances the page; both call
 * loadData. loadData builds a new LoadDayElectricQuantifyListUseCase from base-class query fields,
 * then replaces or appends adapter data depending on the page. A row's edit button opens
 * EditMeterValueDialog, whose callback patches the matching row in place. setRecyclerView must be
 * called before any load, because loading and list updates use recyclerView without a null check.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.chinamobile.iot.domain.LoadDayElectricQuantifyListUseCase;
import com.chinamobile.iot.domain.UpdateMeterValueUseCase;
import com.chinamobile.iot.domain.model.ApiResult;
import com.chinamobile.iot.domain.model.DataList;
import com.chinamobile.iot.domain.model.DayElectricQuantify;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.util.Utils;
import com.chinamobile.iot.smartmeter.view.adapter.DayElectricQuantityAdapter;
import com.chinamobile.iot.smartmeter.view.fragment.EditMeterValueDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;

public class EveryDayElectricQuantifyViewModel extends BaseMeterValueDetailViewModel implements
        RecyclerArrayAdapter.OnLoadMoreListener {

    private static final String TAG = "EDEQFragment";
    private EasyRecyclerView recyclerView;

    private String productId;
    private LoadDayElectricQuantifyListUseCase loadUseCase;
    private UpdateMeterValueUseCase updateUseCase;

    public DayElectricQuantityAdapter adapter;
    private FragmentManager fragmentManager;
    private int deviceType;

    public EveryDayElectricQuantifyViewModel(Activity activity, int loop, FragmentManager fragmentManager) {
        super(activity);
        // loop is assigned before initAdapter because the adapter is built with it. editListener
        // and callBack are field initializers, which run before this body, so both already exist.
        this.loop = loop;
        initAdapter();
        this.fragmentManager = fragmentManager;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRecyclerView(EasyRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setMeterSn(String meterSn) {
        this.meterSn = meterSn;
    }

    public UpdateMeterValueUseCase getUpdateUseCase() {
        // Created lazily and reused across updates, so deinitViewModel can unsubscribe it.
        if (updateUseCase == null) {
            updateUseCase = new UpdateMeterValueUseCase(activity);
        }
        return updateUseCase;
    }

    @Override
    public void deinitViewModel() {
        // Unsubscribes whichever use cases were created; either may still be null.
        if (loadUseCase != null) {
            loadUseCase.unsubscribe();
        }
        if (updateUseCase != null) {
            updateUseCase.unsubscribe();
        }
    }

    private final EditMeterValueDialog.ModifyValueCallBack callBack = new EditMeterValueDialog.ModifyValueCallBack() {
        @Override
        public void onModifyValueSuccess(DayElectricQuantify dayElectricQuantify) {
            Toast.makeText(activity, R.string.modifying_value_edit_success, Toast.LENGTH_SHORT).show();

            //修改表内数据
            int index = adapter.getAllData().indexOf(dayElectricQuantify);
            // indexOf uses equals, so the object returned by the dialog need not be the adapter's
            // own instance; value and type are copied into the listed row. If no row matches, only
            // the toast appears.
            if (index >= 0) {
                DayElectricQuantify item = adapter.getItem(index);
                item.setValue(dayElectricQuantify.getValue());
                item.setType(dayElectricQuantify.getType());
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onModifyValueFail(DayElectricQuantify dayElectricQuantify) {
            Toast.makeText(activity, R.string.modifying_value_edit_fail, Toast.LENGTH_SHORT).show();
        }
    };
    private final DayElectricQuantityAdapter.OnClickEditListener editListener = new DayElectricQuantityAdapter.OnClickEditListener() {
        @Override
        public void onClickItemEditBtn(DayElectricQuantify dayElectricQuantify) {
            // Stamps resourceId, resourceType and loop onto the row object itself before handing
            // it to the dialog.
            dayElectricQuantify.setResourceId(resourceId);
            dayElectricQuantify.setResourceType(resourceType);
            dayElectricQuantify.setCurrentLoop(loop);
            EditMeterValueDialog dialog = EditMeterValueDialog.getInstance(dayElectricQuantify);
            dialog.setModifyValueCallBack(callBack);
            dialog.show(fragmentManager, EditMeterValueDialog.class.getSimpleName());
        }
    };

    private void initAdapter() {
        adapter = new DayElectricQuantityAdapter(activity, editListener, loop);
        // Load-more events call this class's onLoadMore.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {

            }

            @Override
            public void onErrorClick() {
                // Tapping the error view retries from page 1.
                refresh();
            }
        });
    }

    //设置每日表值列表
    public void setDayElectricQuantifyList(ArrayList<DayElectricQuantify> list) {
        // Clears first, so page 1 replaces rather than appends; a null or empty list shows the
        // empty view.
        adapter.clear();
        if (list == null || list.size() == 0) {
            recyclerView.showEmpty();
        } else {
            adapter.addAll(list);
            recyclerView.showRecycler();
        }
    }

    //为每日表值列表添加数据
    public void addDayElectricQuantifyList(ArrayList<DayElectricQuantify> list) {
        // Appends without clearing and, unlike setDayElectricQuantifyList, without a null or empty
        // check.
        adapter.addAll(list);
        recyclerView.showRecycler();
    }

    //更新表值
    public void updateMeterValue() {

        // The dialog is closed in onCompleted or onError, not in onNext.
        showLoadingDialog();
        getUpdateUseCase().setProductId(productId);
        getUpdateUseCase().setMeterSn(meterSn);
        getUpdateUseCase().setDeviceId(deviceId);
        getUpdateUseCase().setCommunicationway(communicationway);
        getUpdateUseCase().execute(new ApiSubscriber<ApiResult>() {

            @Override
            public void onNext(ApiResult apiResult) {
                if (apiResult.isSuccess()) {
                    Toast.makeText(activity, R.string.update_meter_reading_value, Toast.LENGTH_SHORT).show();
                } else {
                    // A failed result shows the server's own error message.
                    Toast.makeText(activity, apiResult.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected String getLoadingDialogMsg() {
        return activity.getString(R.string.update_meter_value_msg);
    }

    public void loadData() {
        // A start after the end is rejected with a toast and the empty view before any request is
        // made.
        if (obsStartTime.get().compareTo(obsEndTime.get()) > 0) {
            Toast.makeText(activity, activity.getResources().getString(R.string.time_selected_error), Toast.LENGTH_SHORT).show();
            recyclerView.showEmpty();
            return;
        } else if (page > maxPage) {
            if (page == 1) {
                setDayElectricQuantifyList(new ArrayList<DayElectricQuantify>());
            } else {
                addDayElectricQuantifyList(new ArrayList<DayElectricQuantify>());
            }
            return;
        }
        // Any earlier request is unsubscribed, so a slow response for an older page cannot land
        // after a newer one.
        if (loadUseCase != null) {
            loadUseCase.unsubscribe();
            loadUseCase = null;
        }

        loadUseCase = new LoadDayElectricQuantifyListUseCase(activity);
        loadUseCase.setMeterSn(meterSn);
        loadUseCase.setStartTime(obsStartTime.get(), obsEndTime.get());
        loadUseCase.setCreateTime(createTime);
        loadUseCase.setPage(page);
        loadUseCase.setInstallDate(installTime);
        loadUseCase.setEnableStopTime(enableStopTime);
        loadUseCase.setDeviceType(deviceType);

        loadUseCase.execute(new ApiSubscriber<DataList<DayElectricQuantify>>() {
            @Override
            public void onNext(DataList<DayElectricQuantify> dayElectricQuantifyDataList) {

                // maxPage is recomputed from the total count on every response, so later
                // onLoadMore calls stop requesting once page exceeds it.
                maxPage = Utils.computePage(dayElectricQuantifyDataList.maxCount, 10);

                // Page 1 replaces the list; higher pages append.
                if (page <= 1) {
                    setDayElectricQuantifyList(dayElectricQuantifyDataList.data);
                } else {
                    addDayElectricQuantifyList(dayElectricQuantifyDataList.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed first page shows the error view with its retry; a failed later page
                // keeps the rows already loaded.
                if (page == 1) {
                    recyclerView.showError();
                } else {
                    recyclerView.showRecycler();
                }
            }
        });
    }

    @Override
    public void refresh() {
        page = 1;
        // The progress view stays until loadData's result calls showRecycler, showEmpty or
        // showError.
        recyclerView.showProgress();
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Advances first, so loadData requests the next page or, past maxPage, feeds an empty
        // batch.
        page ++;
        loadData();
    }

    @Override
    protected String getLoadingDialogTitle() {
        // No title; the loading dialog shows only getLoadingDialogMsg.
        return null;
    }

    public void setDeviceType(int deviceType) {
        // Takes effect on the next loadData; a request already running keeps the old type.
        this.deviceType = deviceType;
    }
}
