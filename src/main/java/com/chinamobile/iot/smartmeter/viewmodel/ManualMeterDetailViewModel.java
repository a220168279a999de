/*
 * Shows one meter's manual readings for a chosen date range, in pages of 10, and lets the user
 * delete readings, toggle edit mode and open the screen that adds a reading. The host must inject
 * the recycler view, adapter, buttons and meter number, and call setManualMeterDetailInfo before
 * loading, because that call seeds the default range and the earliest pickable date, and loadData
 * reads the install date from it. Picking either date goes through searchReading, which checks the
 * range and then calls refresh. refresh and loadMore move currentPage and call loadData. loadData
 * fills or appends to the adapter when the lazily built use case answers.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ObservableField;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.chinamobile.iot.domain.DefaultSubscriber;
import com.chinamobile.iot.domain.DeleteManualMeterReadingUseCase;
import com.chinamobile.iot.domain.GetManualMeterReadingUseCase;
import com.chinamobile.iot.domain.model.DataList;
import com.chinamobile.iot.domain.model.ManualMeterDetailInfo;
import com.chinamobile.iot.domain.model.ManualMeterReading;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.util.Utils;
import com.chinamobile.iot.smartmeter.view.activity.ManualMeterReadingInsertActivity;
import com.chinamobile.iot.smartmeter.view.adapter.ManualMeterReadingAdapter;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 人工抄表详情页
 */
public class ManualMeterDetailViewModel extends LoadingViewModel {

    private ObservableField<String> obsStartTime = new ObservableField<>();
    private ObservableField<String> obsEndTime = new ObservableField<>();
    private EasyRecyclerView recyclerView;
    private ManualMeterReadingAdapter adapter;

    private GetManualMeterReadingUseCase useCase;
    private DeleteManualMeterReadingUseCase deleteUseCase;
    private String meterNum;
    private TextView rightBtn;
    private TextView addBtn;

    /**
     * Calendar-style parts of the selected start date; the month is 0-based, matching DatePicker
     * and Calendar.
     */
    private int startYear;
    private int startDate;
    private int startMonth;

    private int endYear;
    private int endDate;
    private int endMonth;

    private ManualMeterDetailInfo manualMeterDetailInfo;

    /**
     * currentPage is 1-based. maxPage starts at 1 so the first request is always sent, and is
     * replaced after each successful response.
     */
    private int currentPage = 1;
    private int maxPage = 1;
    private static final int itemPage = 10;
    /**
     * Earliest selectable picker date in epoch millis, taken from the install date, or -1 when it
     * could not be parsed.
     */
    private long miniTime = -1;

    public ManualMeterDetailViewModel(Activity activity) {
        super(activity);
    }

    /**
     * Month is 0-based, so it is shifted by one for display: month 0 with day 5 gives "-01-05"
     * after the year.
     */
    public void setStartTime(int year, int month, int date) {
        this.startYear = year;
        this.startMonth = month;
        this.startDate = date;

        String sDate = String.format("%d-%02d-%02d", year, (month + 1), date);
        obsStartTime.set(sDate);
    }

    public void setEndTime(int year, int month, int date) {
        this.endYear = year;
        this.endMonth = month;
        this.endDate = date;

        String sDate = String.format("%d-%02d-%02d", year, (month + 1), date);
        obsEndTime.set(sDate);
    }

    /**
     * Past the last known page, no request is sent; an empty list is pushed instead. On page 1
     * this clears the list and shows the empty view, which happens only once maxPage has been set
     * below 1.
     */
    public void loadData() {

        if (currentPage > maxPage) {
            if (currentPage == 1) {
                setManualMeterReading(new ArrayList<ManualMeterReading>());
            } else {
                addManualMeterReading(new ArrayList<ManualMeterReading>());
            }
        } else {
            String start = obsStartTime.get();
            String end = obsEndTime.get();

            // getUseCase() creates the use case on first use, so the following lines can read the
            // field directly.
            getUseCase().setCurrentPage(currentPage);
            useCase.setStartTimeAndEndTime(start, end);
            useCase.setMeterNum(meterNum);
            useCase.setInstallDate(getManualMeterDetailInfo().getInstallDate());

            useCase.execute(new BaseViewModel.ApiSubscriber<DataList<ManualMeterReading>>() {
                @Override
                public void onNext(DataList<ManualMeterReading> data) {

                    getAddBtn().setEnabled(true);

                    // The page count is recomputed on every response from the server's total
                    // count, so later loadMore calls know when to stop.
                    maxPage = Utils.computePage(data.maxCount, itemPage);
                    if (currentPage <= 1) {
                        setManualMeterReading(data.data);
                    } else {
                        addManualMeterReading(data.data);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // A failed later page rolls back the increment made by loadMore, so the next
                    // loadMore asks for the same page again.
                    if (currentPage == 1) {
                        recyclerView.showEmpty();
                    } else {
                        currentPage--;
                        recyclerView.showRecycler();
                    }
                }
            });
        }
    }

    /**
     * Only the page is reset; the list is replaced once page 1 arrives, through
     * setManualMeterReading.
     */
    public void refresh() {
        currentPage = 1;
        recyclerView.showProgress();
        loadData();
    }

    public void loadMore() {
        currentPage++;
        recyclerView.showProgress();
        loadData();
    }

    /**
     * The adapter is re-attached and cleared before filling, so a refresh replaces any rows left
     * from earlier pages.
     */
    public void setManualMeterReading(ArrayList<ManualMeterReading> list) {
        recyclerView.setAdapter(adapter);
        adapter.clear();
        if (list == null || list.size() == 0) {
            recyclerView.showEmpty();
        } else {
            adapter.addAll(list);
            recyclerView.showRecycler();
        }
    }

    public void addManualMeterReading(ArrayList<ManualMeterReading> list) {
        adapter.addAll(list);
        recyclerView.showRecycler();
    }

    /**
     * The dialog gets no date listener; the positive button is overridden to read the picker
     * directly. Dates are bounded from the install time (miniTime) to today, and confirming
     * applies the date and searches right away.
     */
    public void pickStartTime() {
        final DatePickerDialog startTimeDialog = new DatePickerDialog(activity, null, startYear, startMonth, startDate);
        startTimeDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.add_res_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DatePicker picker = startTimeDialog.getDatePicker();
                int year = picker.getYear();
                int month = picker.getMonth();
                int date = picker.getDayOfMonth();

                setStartTime(year, month, date);
                searchReading();
            }
        });
        startTimeDialog.getDatePicker().setMaxDate(new Date().getTime());
        startTimeDialog.getDatePicker().setMinDate(miniTime);
        startTimeDialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startTimeDialog.dismiss();
            }
        });
        startTimeDialog.show();
    }

    /**
     * Same flow as pickStartTime, for the end of the range.
     */
    public void pickEndTime() {
        final DatePickerDialog endTimeDialog = new DatePickerDialog(activity, null, endYear, endMonth, endDate);
        endTimeDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.add_res_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DatePicker picker = endTimeDialog.getDatePicker();
                int year = picker.getYear();
                int month = picker.getMonth();
                int date = picker.getDayOfMonth();

                setEndTime(year, month, date);
                searchReading();
            }
        });
        endTimeDialog.getDatePicker().setMaxDate(new Date().getTime());
        endTimeDialog.getDatePicker().setMinDate(miniTime);
        endTimeDialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                endTimeDialog.dismiss();
            }
        });
        endTimeDialog.show();
    }

    public void addReading() {
        Intent intent = new Intent();
        intent.setClass(activity, ManualMeterReadingInsertActivity.class);
        intent.putExtra("key_manual_meter_spot_info", getManualMeterDetailInfo());
        // The whole detail info goes to the insert screen under "key_manual_meter_spot_info", with
        // request code 99 for the result.
        activity.startActivityForResult(intent,99);
    }

    public void searchReading() {
        // Any result from Utils.compareDate other than -1 (end versus start) starts a fresh page-1
        // query; -1 only shows the time_selected_error toast.
        if (Utils.compareDate(endYear, endMonth, endDate, startYear, startMonth, startDate) != -1) {
            refresh();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.time_selected_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The row is looked up by adapter position. The same position is removed on success, which
     * assumes the list has not changed while the request was running.
     */
    public void deleteReading(final int position) {

        showLoadingDialog();

        ManualMeterReading manualMeterReading = adapter.getItem(position);

        getDeleteUseCase().setMeterNum(meterNum);
        deleteUseCase.setReadingId(manualMeterReading.getReadingId());

        deleteUseCase.execute(new DefaultSubscriber() {
            @Override
            public void onNext(Object o) {
                adapter.remove(position);
                Toast.makeText(activity, activity.getResources().getString(R.string.manual_delete_success), Toast.LENGTH_SHORT).show();
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                exceptionHandler.handleException(e);
            }
        });
    }

    /**
     * The button's current label picks the mode. When it reads the edit label, editing turns on
     * and the label switches to "complete"; any other label turns editing off and restores the
     * edit label.
     */
    public void onRightBtnClicked(String text) {
        boolean isEditing = true;

        if (text.equals(activity.getString(R.string.res_detail_edit))) {
            isEditing = true;
            rightBtn.setText(activity.getString(R.string.manual_meter_edit_complete));
        } else {
            isEditing = false;
            rightBtn.setText(activity.getString(R.string.res_detail_edit));
        }
        adapter.setEditing(isEditing);
    }

    public ObservableField<String> getObsStartTime() {
        return obsStartTime;
    }

    public void setObsStartTime(ObservableField<String> obsStartTime) {
        this.obsStartTime = obsStartTime;
    }

    public ObservableField<String> getObsEndTime() {
        return obsEndTime;
    }

    public void setObsEndTime(ObservableField<String> obsEndTime) {
        this.obsEndTime = obsEndTime;
    }

    public EasyRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRecyclerView(EasyRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public ManualMeterReadingAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ManualMeterReadingAdapter adapter) {
        this.adapter = adapter;
    }

    public void setMeterNum(String meterNum) {
        this.meterNum = meterNum;
    }

    public void setRightBtn(TextView rightBtn) {
        this.rightBtn = rightBtn;
    }

    public TextView getAddBtn() {
        return addBtn;
    }

    public void setAddBtn(TextView addBtn) {
        this.addBtn = addBtn;
    }

    public GetManualMeterReadingUseCase getUseCase() {
        if (useCase == null) {
            useCase = new GetManualMeterReadingUseCase(this.activity);
        }
        return useCase;
    }

    public DeleteManualMeterReadingUseCase getDeleteUseCase() {
        if (deleteUseCase == null) {
            deleteUseCase = new DeleteManualMeterReadingUseCase(this.activity);
        }
        return deleteUseCase;
    }

    public ManualMeterDetailInfo getManualMeterDetailInfo() {
        return manualMeterDetailInfo;
    }

    /**
     * Parses the install date as yyyy-MM-dd in the default locale. Any failure, including a null
     * info or date, leaves installTime at -1, and then no lower bound is applied to the start
     * date. The start date defaults to one month before today and the end date to today.
     */
    public void setManualMeterDetailInfo(ManualMeterDetailInfo manualMeterDetailInfo) {
        this.manualMeterDetailInfo = manualMeterDetailInfo;

        long installTime = -1;
        try {
            String installDate = manualMeterDetailInfo.getInstallDate();
            installTime = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(installDate).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.add(Calendar.MONTH, -1);
        endCalendar.set(Calendar.HOUR, 0);
        endCalendar.set(Calendar.MINUTE, 0);
        endCalendar.set(Calendar.SECOND, 0);

        int endYear = endCalendar.get(Calendar.YEAR);
        int endMonth = endCalendar.get(Calendar.MONTH);
        int endDate = endCalendar.get(Calendar.DAY_OF_MONTH);

        long endTime = endCalendar.getTimeInMillis();

        setStartTime(endYear, endMonth, endDate);

        miniTime = installTime;

        // The start date may not lie before the install date
        if (installTime != -1 && endTime < installTime) {
            endCalendar.set(Calendar.HOUR, 0);
            endCalendar.set(Calendar.MINUTE, 0);
            endCalendar.set(Calendar.SECOND, 0);
            endCalendar.setTimeInMillis(miniTime);
            setStartTime(endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DAY_OF_MONTH));
        }

        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        setEndTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected String getLoadingDialogMsg() {
        return activity.getString(R.string.get_meter_dig_msg);
    }

    @Override
    protected String getLoadingDialogTitle() {
        return null;
    }

    @Override
    public void deinitViewModel() {
        // The list query and the delete are unsubscribed, each only if it was ever created.
        if (this.useCase != null) {
            this.useCase.unsubscribe();
        }
        if (this.deleteUseCase != null) {
            this.deleteUseCase.unsubscribe();
        }
    }
}
