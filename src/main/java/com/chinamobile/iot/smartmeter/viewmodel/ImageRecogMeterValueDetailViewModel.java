/*
 * Shows a paged list of daily readings for one meter. refresh starts again at page 1, onLoadMore
 * moves to the next page, and both then call loadData. loadData builds a new use case from the
 * time range and meter fields that this class inherits, and drops any earlier use case first. The
 * first page replaces the adapter's rows and later pages are added after them, while the recycler
 * view switches between empty, list, progress and error states. The edit and photo buttons on a
 * row open dialogs that share one callback, and that callback updates the matching row in place.
 * setRecyclerView must be called before any load, because every result path uses recyclerView.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.widget.Toast;

import com.chinamobile.iot.domain.LoadDayElectricQuantifyListUseCase;
import com.chinamobile.iot.domain.model.DataList;
import com.chinamobile.iot.domain.model.DayElectricQuantify;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.util.Utils;
import com.chinamobile.iot.smartmeter.view.adapter.ImageRecogMeterDetailAdapter;
import com.chinamobile.iot.smartmeter.view.fragment.EditMeterValueDialog;
import com.chinamobile.iot.smartmeter.view.fragment.ImageMeterViewPictureDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;

/**
 * 设备用量明细的ViewModel
 */

public class ImageRecogMeterValueDetailViewModel extends BaseMeterValueDetailViewModel implements RecyclerArrayAdapter.OnLoadMoreListener {
    private static final String TAG = "ImageRecogMDVM";
    private EasyRecyclerView recyclerView;
    public ImageRecogMeterDetailAdapter adapter;

    private LoadDayElectricQuantifyListUseCase loadUseCase;
    private FragmentManager fragmentManager;


    /**
     * Both item dialogs share this callback. On success it uses indexOf to find the row that
     * equals the returned item, using the model's equals, and copies the value and type onto the
     * adapter's own instance so the list redraws without a reload. If no row matches, the index is
     * -1 and only the toast appears.
     */
    private final EditMeterValueDialog.ModifyValueCallBack callBack = new EditMeterValueDialog.ModifyValueCallBack() {
        @Override
        public void onModifyValueSuccess(DayElectricQuantify quantify) {
            Toast.makeText(activity, R.string.modifying_value_edit_success, Toast.LENGTH_SHORT).show();
            int index = adapter.getAllData().indexOf(quantify);
            if(index >= 0){
                DayElectricQuantify old = adapter.getItem(index);
                old.setValue(quantify.getValue());
                old.setType(quantify.getType());
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onModifyValueFail(DayElectricQuantify quantify) {
            Toast.makeText(activity, R.string.modifying_value_edit_fail, Toast.LENGTH_SHORT).show();
        }
    };

    public void setRecyclerView(EasyRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setMeterSn(String sn) {
        this.meterSn = sn;
    }

    /**
     * initAdapter can run before fragmentManager is assigned. Field initializers such as
     * itemClickListener run before the constructor body, and the listener reads fragmentManager
     * only when a row is clicked.
     */
    public ImageRecogMeterValueDetailViewModel(Activity activity, FragmentManager fragmentManager) {
        super(activity);
        initAdapter();
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected String getLoadingDialogMsg() {
        return activity.getString(R.string.update_meter_value_msg);
    }

    @Override
    protected String getLoadingDialogTitle() {
        return null;
    }

    @Override
    public void deinitViewModel() {
        if (loadUseCase != null) {
            loadUseCase.unsubscribe();
        }
    }

    private void initAdapter() {
        adapter = new ImageRecogMeterDetailAdapter(activity, itemClickListener);
        // Registers this object as the load-more listener, so reaching the footer calls
        // onLoadMore.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        // Tapping the error view retries from page 1 through refresh, not from the page that
        // failed.
        adapter.setError(R.layout.view_common_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {

            }

            @Override
            public void onErrorClick() {
                refresh();
            }
        });
    }

    /**
     * Clears the adapter first, so an empty first page shows the empty view instead of old rows.
     */
    public void setDayElectricQuantifyList(ArrayList<DayElectricQuantify> list) {
        adapter.clear();
        if (list == null || list.size() == 0) {
            recyclerView.showEmpty();
        } else {
            adapter.addAll(list);
            recyclerView.showRecycler();
        }
    }

    /**
     * loadData passes an empty list here when the page has gone past maxPage, so nothing new is
     * appended.
     */
    public void addDayElectricQuantifyList(ArrayList<DayElectricQuantify> list) {
        adapter.addAll(list);
        recyclerView.showRecycler();
    }

    public void loadData() {
        Log.e(TAG, "loadData: " + page + "  " + maxPage);
        // If the start time is after the end time, no request is sent. The user gets a toast and
        // the empty view.
        if (obsStartTime.get().compareTo(obsEndTime.get()) > 0) {
            Toast.makeText(activity, activity.getResources().getString(R.string.time_selected_error), Toast.LENGTH_SHORT).show();
            recyclerView.showEmpty();
        } else {
            // Stops requests once the page passes the last known page. For example, after a
            // response sets maxPage to 3, onLoadMore from page 3 makes page 4, and since 4 > 3
            // only an empty append happens.
            if (page > maxPage) {
                if (page == 1) {
                    setDayElectricQuantifyList(new ArrayList<DayElectricQuantify>());
                } else {
                    addDayElectricQuantifyList(new ArrayList<DayElectricQuantify>());
                }
                return;
            }
            // Unsubscribes the earlier request so its late response cannot overwrite newer
            // results. Every call builds a new use case.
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
            loadUseCase.setDeviceType(2);
            loadUseCase.execute(new ApiSubscriber<DataList<DayElectricQuantify>>() {
                @Override
                public void onNext(DataList<DayElectricQuantify> dayElectricQuantifyList) {
                    // maxPage is worked out again on every response from the total count, at 10
                    // rows per page.
                    maxPage = Utils.computePage(dayElectricQuantifyList.maxCount, 10);
                    // Page 1 or below replaces the list, and later pages are appended.
                    if (page <= 1) {
                        setDayElectricQuantifyList(dayElectricQuantifyList.data);
                    } else {
                        addDayElectricQuantifyList(dayElectricQuantifyList.data);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Shows the error view first, then runs the base error handling.
                    recyclerView.showError();
                    super.onError(e);
                }
            });
        }
    }

    @Override
    public void refresh() {
        page = 1;
        recyclerView.showProgress();
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before loading. If the load fails, the error view's retry goes back
        // to page 1 through refresh.
        ++page;
        loadData();
    }

    /**
     * Both handlers set resourceId and resourceType on the clicked item before passing it to the
     * dialog. Each dialog is tagged with its class's simple name.
     */
    private final ImageRecogMeterDetailAdapter.OnClickMeterDetailListener itemClickListener = new ImageRecogMeterDetailAdapter.OnClickMeterDetailListener() {
        @Override
        public void onClickItemEditBtn(DayElectricQuantify deq) {
            deq.setResourceId(resourceId);
            deq.setResourceType(resourceType);
            EditMeterValueDialog dialog = EditMeterValueDialog.getInstance(deq);
            dialog.setModifyValueCallBack(callBack);
            dialog.show(fragmentManager, EditMeterValueDialog.class.getSimpleName());
        }

        @Override
        public void onClickItemPhotoBtn(DayElectricQuantify deq) {
            deq.setResourceId(resourceId);
            deq.setResourceType(resourceType);
            ImageMeterViewPictureDialog dialog = ImageMeterViewPictureDialog.getInstance(deq);
            dialog.setModifyValueCallBack(callBack);
            dialog.show(fragmentManager, ImageMeterViewPictureDialog.class.getSimpleName());
        }
    };
}
