/*
 * Meter-style display of a reading as six integer digits and two decimals, each in its own
 * TextView. setValue checks the range, then parseValue turns the number into eight digit strings
 * and setValueTv places them onto the views. Out-of-range input shows dashes in every cell
 * instead.
 */
package com.chinamobile.iot.smartmeter.view.widget;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinamobile.iot.smartmeter.R;

import java.util.Locale;

public class MeterNumberView extends LinearLayout {
    private static final String TAG = MeterNumberView.class.getSimpleName();
    /**
     * The accepted range is 0 up to, but not including, 1,000,000.
     */
    private static final float MIN_VALUE = 0L;
    private static final float MAX_VALUE = 1000000L;
    private static final String NEG_SIGNAL = "-";
    /**
     * Digit cells run from the hundred-thousands place (sixNum) down to tenths (negOneNum) and
     * hundredths (negTowNum).
     */
    private TextView sixNum;
    private TextView fiveNum;
    private TextView fourNum;
    private TextView threeNum;
    private TextView towNum;
    private TextView oneNum;
    private TextView negOneNum;
    private TextView negTowNum;

    /**
     * Holds the last in-range value and stays unchanged when out-of-range input resets the
     * display.
     */
    private float value;


    public MeterNumberView(Context context) {
        super(context);
        init(null, 0);
    }

    public MeterNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public MeterNumberView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        inflate(getContext(), R.layout.meter_number_layout, this);
        setBackgroundResource(R.drawable.meter_number_bg);
        setOrientation(VERTICAL);
        sixNum = findView(R.id.six_num);
        fiveNum = findView(R.id.five_num);
        fourNum = findView(R.id.four_num);
        threeNum = findView(R.id.three_num);
        towNum = findView(R.id.tow_num);
        oneNum = findView(R.id.one_num);
        negOneNum = findView(R.id.neg_one_num);
        negTowNum = findView(R.id.neg_tow_num);
    }

    public float getValue() {
        return value;
    }

    public void setValue(float f) {
        // Negative and too-large inputs both fall back to dashes. For example, 1000000 shows
        // dashes, while 999999.99 is displayed.
        if (f < MIN_VALUE) {
            reset();
        } else if (f >= MAX_VALUE) {
            reset();
        } else {
            this.value = f;
            setValueTv(f);
        }
    }

    private void reset() {
        sixNum.setText(NEG_SIGNAL);
        fiveNum.setText(NEG_SIGNAL);
        fourNum.setText(NEG_SIGNAL);
        threeNum.setText(NEG_SIGNAL);
        towNum.setText(NEG_SIGNAL);
        oneNum.setText(NEG_SIGNAL);
        negOneNum.setText(NEG_SIGNAL);
        negTowNum.setText(NEG_SIGNAL);
    }

    private void setValueTv(float value) {
        String[] strings = parseValue(value);
        // strings[0] holds the hundredths digit, so the array is laid onto the cells in reverse
        // order.
        sixNum.setText(strings[7]);
        fiveNum.setText(strings[6]);
        fourNum.setText(strings[5]);
        threeNum.setText(strings[4]);
        towNum.setText(strings[3]);
        oneNum.setText(strings[2]);
        negOneNum.setText(strings[1]);
        negTowNum.setText(strings[0]);
    }

    // Splits the value into 8 digits, least significant (second decimal) first.
    private String[] parseValue(float value) {
        // The value is rounded to two decimals and the point is removed, so 5.5 becomes "5.50" and
        // then "550". Locale.US keeps the separator a dot so that replace finds it.
        String str = String.valueOf(String.format(Locale.US, "%2.2f", value)).replace(".", "");
        String[] nums = new String[8];
        for (int i = 7; i >= 0; i--) {
            // Places beyond the string's length become "0", so 550 fills the cells as 000005.50.
            if (i > str.length() - 1) {
                nums[i] = "0";
            } else {
                nums[i] = String.valueOf(str.charAt(str.length() - 1 - i));
            }
        }
        return nums;
    }

    public void setOnClickDetailListener(@NonNull View.OnClickListener listener) {
        // review_detail is looked up in the layout inflated by init.
        findView(R.id.review_detail).setOnClickListener(listener);
    }

    private <T extends View> T findView(@IdRes int resId) {
        // Unchecked cast to whichever view type the caller assigns the result to.
        return (T) findViewById(resId);
    }

}
