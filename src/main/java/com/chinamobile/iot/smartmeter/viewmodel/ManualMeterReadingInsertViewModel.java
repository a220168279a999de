/*
 * Collects a new manual reading for the meter given through setInfo and submits it with
 * AddManualMeterReadingUseCase. Creating the view model captures today's date as the default
 * reading date, and also fixes the time of day that goes with it. The date picker can change the
 * date, but it stays between the parsed install date and today. addMeterReading combines the
 * chosen date with that fixed time and sends it. On success it returns RESULT_OK and closes the
 * activity.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.databinding.ObservableField;
import android.widget.DatePicker;
import android.widget.Toast;

import com.chinamobile.iot.domain.AddManualMeterReadingUseCase;
import com.chinamobile.iot.domain.model.ManualMeterDetailInfo;
import com.chinamobile.iot.smartmeter.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ManualMeterReadingInsertViewModel extends LoadingViewModel {

    private AddManualMeterReadingUseCase useCase;

    private ObservableField<String> timeObs = new ObservableField<>();

    private ManualMeterDetailInfo info;

    private int endYear;
    private int endDate;
    private int endMonth;

    /**
     * Time of day at construction. It is never updated afterwards and is attached to whatever date
     * is finally chosen.
     */
    private int hour;
    private int minute;
    private int second;

    /**
     * Install date in epoch millis, or -1 when unset or unparsable; -1 leaves the picker with no
     * lower bound.
     */
    private long installTime = -1;

    public ManualMeterReadingInsertViewModel(Activity activity) {
        super(activity);
        initDate();
    }

    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        endYear = calendar.get(Calendar.YEAR);
        endMonth = calendar.get(Calendar.MONTH);
        endDate = calendar.get(Calendar.DATE);

        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);

        setEndTime(endYear, endMonth, endDate);
    }

    private void setEndTime(int year, int month, int date) {
        this.endYear = year;
        this.endMonth = month;
        this.endDate = date;

        // Month is 0-based; it is shifted by one for the yyyy-MM-dd text that is both displayed
        // and submitted.
        String sDate = String.format("%d-%02d-%02d", year, (month + 1), date);
        timeObs.set(sDate);
    }

    /**
     * The dialog has no date listener; the positive button reads the picker and updates the fields
     * and timeObs together. Latest date is today; earliest is installTime when known.
     */
    public void pickTime() {
        final DatePickerDialog endTimeDialog = new DatePickerDialog(activity, null, endYear, endMonth, endDate);
        endTimeDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.add_res_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DatePicker picker = endTimeDialog.getDatePicker();
                int year = picker.getYear();
                int month = picker.getMonth();
                int date = picker.getDayOfMonth();

                setEndTime(year, month, date);
            }
        });

        endTimeDialog.getDatePicker().setMaxDate(new Date().getTime());
        if (installTime != -1) {
            endTimeDialog.getDatePicker().setMinDate(installTime);
        }

        endTimeDialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                endTimeDialog.dismiss();
            }
        });
        endTimeDialog.show();
    }

    /**
     * setInfo must have run first, since the meter info sent comes from it. The reading date is
     * the timeObs text plus the captured time; the hour is not zero-padded, so hour 9, minute 5,
     * second 3 gives "9:05:03".
     */
    public void addMeterReading(String reading) {

        showLoadingDialog();

        String time = String.format("%d:%02d:%02d", hour, minute, second);

        getUseCase().setReading(reading);
        useCase.setReadingDate((timeObs.get() + " " + time));
        useCase.setMeterInfo(getInfo());

        useCase.execute(new BaseViewModel.ApiSubscriber() {
            @Override
            public void onNext(Object o) {
                dismissLoadingDialog();
                Toast.makeText(activity, activity.getResources().getString(R.string.manual_meter_insert_success), Toast.LENGTH_SHORT).show();
                // RESULT_OK tells the activity that started this screen that a reading was added.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoadingDialog();
            }
        });
    }

    public AddManualMeterReadingUseCase getUseCase() {
        if (useCase == null) {
            useCase = new AddManualMeterReadingUseCase(this.activity);
        }
        return useCase;
    }

    @Override
    protected String getLoadingDialogMsg() {
        return activity.getResources().getString(R.string.manual_insert_loading);
    }

    @Override
    protected String getLoadingDialogTitle() {
        return null;
    }

    @Override
    public void deinitViewModel() {
        if (this.useCase != null) {
            this.useCase.unsubscribe();
        }
    }

    public int getEndYear() {
        return endYear;
    }

    /**
     * These setters change only the picker's starting date fields; timeObs, and therefore the
     * submitted date, stays as it was.
     */
    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    public int getEndMonth() {
        return endMonth;
    }

    public void setEndMonth(int endMonth) {
        this.endMonth = endMonth;
    }

    public int getEndDate() {
        return endDate;
    }

    public void setEndDate(int endDate) {
        this.endDate = endDate;
    }

    public void setUseCase(AddManualMeterReadingUseCase useCase) {
        this.useCase = useCase;
    }

    public ObservableField<String> getTimeObs() {
        return timeObs;
    }

    public void setTimeObs(ObservableField<String> timeObs) {
        this.timeObs = timeObs;
    }

    public ManualMeterDetailInfo getInfo() {
        return info;
    }

    /**
     * Re-parses the install date as yyyy-MM-dd. installTime is reset to -1 first, so a failed
     * parse, including a null info or date, leaves no lower bound rather than an old one.
     */
    public void setInfo(ManualMeterDetailInfo info) {
        this.info = info;

        installTime = -1;
        try {
            String installDate = info.getInstallDate();
            installTime = new SimpleDateFormat("yyyy-MM-dd").parse(installDate).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
