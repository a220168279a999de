/*
 * Holds the query state of a meter detail screen: device fields set by the host and a start and
 * end date range shown through two observable strings. The range starts as one month back through
 * today, and setInstallDate may move the start forward to the install day. Each date dialog is
 * bounded between the install day and now. A confirmed pick that differs from the current date
 * updates the range and calls the subclass's refresh. Months are kept 0-based, as Calendar returns
 * them, and shown 1-based.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.databinding.ObservableField;
import android.widget.DatePicker;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public abstract class BaseMeterValueDetailViewModel extends LoadingViewModel {
    protected String deviceId;
    protected String meterSn;
    protected String createTime;
    protected String resourceId;
    protected int communicationway;
    protected boolean onLine;
    protected String resourceType;
    protected String installTime;
    protected static final int deviceType = 2;
    protected int loop;
    protected String enableStopTime;

    public final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    protected int maxPage = 1;
    protected int page = 1;

    /**
     * Range bounds as Calendar year, 0-based month and day of month; both picker dialogs open on
     * these values.
     */
    protected int endYear;
    protected int endMonth;
    protected int endDate;
    protected int startYear;
    protected int startMonth;
    protected int startDate;
    /**
     * Starts as the moment of construction, so until setInstallDate parses a date, the pickers'
     * earliest allowed day is the construction time.
     */
    protected Date installDate = new Date();

    public ObservableField<String> obsStartTime = new ObservableField<>();
    public ObservableField<String> obsEndTime = new ObservableField<>();

    public BaseMeterValueDetailViewModel(Activity activity) {
        super(activity);
        initTime();
    }

    /**
     * The locals shadow the fields; setStartTime and setEndTime are what write the fields.
     * Calendar clamps the month step, so from the 31st the start becomes the last day of the
     * previous month.
     */
    public void initTime() {
        Calendar startCali = Calendar.getInstance();
        startCali.add(Calendar.MONTH, -1);
        Calendar endCali = Calendar.getInstance();
        int startYear = startCali.get(Calendar.YEAR);
        int startMonth = startCali.get(Calendar.MONTH);
        int startDate = startCali.get(Calendar.DAY_OF_MONTH);
        int endYear = endCali.get(Calendar.YEAR);
        int endMonth = endCali.get(Calendar.MONTH);
        int endDate = endCali.get(Calendar.DAY_OF_MONTH);
        setStartTime(startYear, startMonth, startDate);
        setEndTime(endYear, endMonth, endDate);
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCommunicationway() {
        return communicationway;
    }

    public void setCommunicationway(int communicationway) {
        this.communicationway = communicationway;
    }

    public boolean getOnLine() {
        return onLine;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setOnLine(boolean onLine) {
        this.onLine = onLine;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getInstallDate() {
        return sdf.format(installDate);
    }

    /**
     * installTime keeps the raw string even if parsing fails. On a parse failure the exception is
     * printed, installDate keeps its old value and the start is not moved.
     */
    public void setInstallDate(String date) {
        installTime = date;
        try {
            installDate = sdf.parse(date);
            Calendar tmpCali = Calendar.getInstance();
            tmpCali.setTime(installDate);
            int installYear = tmpCali.get(Calendar.YEAR);
            int installMon = tmpCali.get(Calendar.MONTH);
            // This local shadows the field, which is why the field is written as this.installDate
            // below.
            int installDate = tmpCali.get(Calendar.DATE);
            // Truncates to midnight so that setMinDate in the pickers allows the whole install
            // day.
            tmpCali.set(Calendar.AM_PM, Calendar.AM);
            tmpCali.set(Calendar.HOUR, 0);
            tmpCali.set(Calendar.MINUTE, 0);
            tmpCali.set(Calendar.SECOND, 0);
            tmpCali.set(Calendar.MILLISECOND, 0);
            this.installDate = tmpCali.getTime();
            // Packs year, month and day into one int. The month term stays at most 1100 and the
            // day below 100, so a larger value always means a later day, for example month 11 and
            // day 31 add 1131.
            int startIntTime = startYear * 10000 + startMonth * 100 + startDate;
            int installIntTime = installYear * 10000 + installMon * 100 + installDate;
            // Only moves the start later, to the install day; an earlier install day leaves the
            // start alone.
            if (startIntTime < installIntTime) {
                setStartTime(installYear, installMon, installDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getEnableStopTime() {
        return enableStopTime;
    }

    public void setEnableStopTime(String enableStopTime) {
        this.enableStopTime = enableStopTime;
    }

    public void setStartTime(int year, int month, int date) {
        startYear = year;
        startMonth = month;
        startDate = date;
        // Shows the 0-based month plus one, with month and day zero-padded to two digits.
        String str = String.format("%d-%02d-%02d", year, (month + 1), date);
        obsStartTime.set(str);
    }

    public void setEndTime(int year, int month, int date) {
        endYear = year;
        endMonth = month;
        endDate = date;
        String str = String.format("%d-%02d-%02d", year, (month + 1), date);
        obsEndTime.set(str);
    }

    public void pickStartTime() {
        // The dialog gets a null date listener; the positive button set below reads the picker
        // directly instead.
        final DatePickerDialog startTimeDialog = new DatePickerDialog(activity, null, startYear, startMonth, startDate);
        startTimeDialog.setButton(
                DialogInterface.BUTTON_POSITIVE,
                activity.getString(R.string.add_res_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DatePicker datePicker = startTimeDialog.getDatePicker();
                        int curEndYear = datePicker.getYear();
                        int curEndMonth = datePicker.getMonth();
                        int curEndDate = datePicker.getDayOfMonth();
                        // Skips both setStartTime and refresh when the picked day equals the
                        // current start.
                        if (Utils.compareDate(startYear, startMonth, startDate, curEndYear, curEndMonth, curEndDate) != 0) {
                            setStartTime(curEndYear, curEndMonth, curEndDate);
                            refresh();
                        }
                    }
                });

        // The selectable range is from the install day (or construction time) up to now.
        startTimeDialog.getDatePicker().setMaxDate(new Date().getTime());
        startTimeDialog.getDatePicker().setMinDate(installDate.getTime());
        startTimeDialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startTimeDialog.dismiss();
            }
        });
        startTimeDialog.show();
    }

    public void pickEndTime() {
        // Mirrors pickStartTime for the end bound, with the same limits and the same skip when the
        // date is unchanged.
        final DatePickerDialog endTimeDialog = new DatePickerDialog(activity, null, endYear, endMonth, endDate);
        endTimeDialog.setButton(
                DialogInterface.BUTTON_POSITIVE,
                activity.getString(R.string.add_res_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DatePicker datePicker = endTimeDialog.getDatePicker();
                        int curEndYear = datePicker.getYear();
                        int curEndMonth = datePicker.getMonth();
                        int curEndDate = datePicker.getDayOfMonth();
                        if (Utils.compareDate(endYear, endMonth, endDate, curEndYear, curEndMonth, curEndDate) != 0) {
                            setEndTime(curEndYear, curEndMonth, curEndDate);
                            refresh();
                        }
                    }
                });
        endTimeDialog.getDatePicker().setMaxDate(new Date().getTime());
        endTimeDialog.getDatePicker().setMinDate(installDate.getTime());
        endTimeDialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                endTimeDialog.dismiss();
            }
        });
        endTimeDialog.show();
    }

    /**
     * Called after a confirmed change to either bound of the date range.
     */
    public abstract void refresh();

    public int getLoop() {
        return loop;
    }

    public void setLoop(int loop) {
        this.loop = loop;
    }
}
