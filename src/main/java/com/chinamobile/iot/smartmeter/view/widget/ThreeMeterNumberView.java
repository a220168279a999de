/*
 * Shows three meter readings in one vertical box, each kept in a float field and mirrored into its
 * own MeterTextView, plus three detail buttons. The constructors all call init, which inflates the
 * layout and looks up the child views; the setters rely on those lookups. Each setter applies a
 * value only if it is inside a fixed range. A single click listener maps each button's id to one
 * callback on the registered OnClickDetailListener.
 */
package com.chinamobile.iot.smartmeter.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.chinamobile.iot.smartmeter.R;

public class ThreeMeterNumberView extends LinearLayout {

  private static final String TAG = "ThreeMeterNumberView";

  private MeterTextView meterTv1;
  private MeterTextView meterTv2;
  private MeterTextView meterTv3;

  private float value1;
  private float value2;
  private float value3;

  private OnClickDetailListener listener;
  /**
   * Shared by all three detail buttons, it tells them apart by view id. A click with no listener
   * set, or from any other id, does nothing.
   */
  private final OnClickListener onClickListener = new OnClickListener() {
    @Override
    public void onClick(View v) {
      int id = v.getId();
      switch (id) {
        case R.id.detail_1:
          if (listener != null) {
            listener.onClickDetailOne();
          }
          break;
        case R.id.detail_2:
          if (listener != null) {
            listener.onClickDetailTow();
          }
          break;
        case R.id.detail_3:
          if (listener != null) {
            listener.onClickDetailThree();
          }
          break;
        default:
          break;
      }
    }
  };

  /**
   * Inclusive bounds checked by legalValue; both ends are accepted.
   */
  private static final float MIN_VALUE = 0f;
  private static final float MAX_VALUE = 1000000f;

  public ThreeMeterNumberView(Context context) {
    super(context);
    init(null, 0);
  }

  public ThreeMeterNumberView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(attrs, 0);
  }

  public ThreeMeterNumberView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(attrs, defStyleAttr);
  }

  /**
   * The layout must be inflated into this view before the findViewById calls, or they find
   * nothing. defStyleAttr and attrs are accepted but not read here.
   */
  private void init(AttributeSet attrs, int defStyleAttr) {


    inflate(getContext(), R.layout.three_meter_number_layout, this);
    setBackgroundResource(R.drawable.meter_number_bg);
    setOrientation(LinearLayout.VERTICAL);

    meterTv1 = (MeterTextView) findViewById(R.id.zhiliu_value1);
    meterTv2 = (MeterTextView) findViewById(R.id.zhiliu_value2);
    meterTv3 = (MeterTextView) findViewById(R.id.zhiliu_value3);

    findViewById(R.id.detail_1).setOnClickListener(onClickListener);
    findViewById(R.id.detail_2).setOnClickListener(onClickListener);
    findViewById(R.id.detail_3).setOnClickListener(onClickListener);


  }

  public float getValue1() {
    return value1;
  }

  /**
   * Out-of-range input is silently dropped, keeping the old field and display. For example,
   * 1000000 is stored and shown, while -0.1 or 1000000.5 leaves both unchanged. The same holds for
   * setValue2 and setValue3.
   */
  public void setValue1(float value1) {
    if (legalValue(value1)) {
      this.value1 = value1;
      meterTv1.setValue(value1);
    }
  }

  public float getValue2() {
    return value2;
  }

  public void setValue2(float value2) {
    if (legalValue(value2)) {
      this.value2 = value2;
      meterTv2.setValue(value2);
    }
  }

  public float getValue3() {
    return value3;
  }

  public void setValue3(float value3) {
    if (legalValue(value3)) {
      this.value3 = value3;
      meterTv3.setValue(value3);
    }
  }

  public void setListener(OnClickDetailListener listener) {
    this.listener = listener;
  }

  /**
   * NaN fails both comparisons, so it is rejected like any other out-of-range value.
   */
  private static boolean legalValue(float value) {
    return value >= MIN_VALUE && value <= MAX_VALUE;
  }

  /**
   * One method per detail button, called on each click of that button once a listener is
   * registered.
   */
  public interface OnClickDetailListener {
    void onClickDetailOne();

    void onClickDetailTow();
    void onClickDetailThree();
  }
}
