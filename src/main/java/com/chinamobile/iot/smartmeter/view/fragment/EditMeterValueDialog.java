/*
 * Dialog for editing one day's meter reading. getInstance puts the record into the fragment
 * arguments, onCreate reads it back, and onCreateView fills the input with the reading that fits
 * the device type. Any edit enables the OK button. OK passes the record and the trimmed text to a
 * view model created on first use, which reports through the ModifyValueCallBack set beforehand,
 * while either cancel control dismisses. Subclasses can swap the layout through getContentViewId,
 * but it must still hold the cancel, cancel_btn, ok_btn and value_et views.
 */
package com.chinamobile.iot.smartmeter.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.chinamobile.iot.domain.model.DayElectricQuantify;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.viewmodel.MeterValueEditViewModel;

public class EditMeterValueDialog extends DialogFragment {

    private static final String TAG = "EditMeterValueDialog";
    protected TextView okBtn;
    protected EditText valueEt;
    protected MeterValueEditViewModel viewModel;
    protected DayElectricQuantify data;
    protected float oldValue;
    protected ModifyValueCallBack modifyValueCallBack;

    /**
     * Passing the record as a Parcelable argument lets it be restored when the system recreates
     * the fragment.
     */
    public static EditMeterValueDialog getInstance(DayElectricQuantify data) {
        EditMeterValueDialog dialog = new EditMeterValueDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_picture_dialog_args", data);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            data = args.getParcelable("key_picture_dialog_args");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        Log.e(TAG, "EditMeter data = " + data);
        View rootView = inflater.inflate(getContentViewId(), container, false);
        rootView.findViewById(R.id.cancel).setOnClickListener(clickListener);
        rootView.findViewById(R.id.cancel_btn).setOnClickListener(clickListener);
        okBtn = (TextView) rootView.findViewById(R.id.ok_btn);
        okBtn.setOnClickListener(clickListener);
        valueEt = (EditText) rootView.findViewById(R.id.value_et);
        TextView dateTv = (TextView) rootView.findViewById(R.id.date_tv);

        //判断设备类型 更新表读数
        if (data.getDeviceType() == 2) {
            // Device type 2 takes whole numbers only; the value is cast, so 12.7 shows as 12.
            valueEt.setInputType(InputType.TYPE_CLASS_NUMBER);
            valueEt.setText(String.valueOf((int) data.getValue()));
        } else if (data.getDeviceType() == 3) {
            // Type 3 shows the reading of its current loop: loop 3 uses value3, loop 2 uses
            // value2, and any other loop uses value.
            valueEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            if (data.getCurrentLoop() == 3) {
                valueEt.setText(String.valueOf(data.getValue3()));
            } else if (data.getCurrentLoop() == 2) {
                valueEt.setText(String.valueOf(data.getValue2()));
            } else {
                valueEt.setText(String.valueOf(data.getValue()));
            }
        } else {
            valueEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            valueEt.setText(String.valueOf(data.getValue()));
        }
        // date_tv is optional in the layout; the other views are used without a null check.
        if (dateTv != null) {
            dateTv.setText(data.getDate());
        }
        // Taken from getValue() even when the field shows value2 or value3.
        oldValue = data.getValue();
        // Added after the text is filled in, so the initial fill does not count as an edit. Any
        // later change, even back to the old text, enables OK, and nothing here disables it again.
        valueEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                if (!okBtn.isEnabled()) {
                    okBtn.setEnabled(true);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // viewModel stays null until getViewModel is first called, e.g. by the first OK press.
        if (viewModel != null)
            viewModel.deinitViewModel();
    }

    private void saveNewValue() {
        String newVal = valueEt.getText().toString().trim();
        // The record is set before modifyValue, which receives the raw trimmed text; no parsing
        // happens here.
        getViewModel().setDayEQ(data);
        getViewModel().modifyValue(newVal);
    }

    protected MeterValueEditViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new MeterValueEditViewModel(getActivity(), this);
            // The callback is attached only when the view model is created, so
            // setModifyValueCallBack must run before the first OK press to be used.
            viewModel.setCallBack(modifyValueCallBack);
        }
        return viewModel;
    }

    public interface ModifyValueCallBack {
        void onModifyValueFail(DayElectricQuantify data);
        void onModifyValueSuccess(DayElectricQuantify data);
    }
    public void setModifyValueCallBack(ModifyValueCallBack modifyValueCallBack) {
        this.modifyValueCallBack = modifyValueCallBack;
    }

    public int getContentViewId() {
        return R.layout.fragment_edit_meter_value_dialog;
    }

    /**
     * Protected and final so subclass layouts reuse the same handling; ids other than the three
     * listed are ignored.
     */
    protected final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel:
                case R.id.cancel_btn:
                    dismiss();
                    break;
                case R.id.ok_btn:
                    saveNewValue();
                    break;
            }
        }
    };
}
