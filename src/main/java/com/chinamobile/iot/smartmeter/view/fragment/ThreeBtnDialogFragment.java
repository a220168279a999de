/*
 * Shows a three-button dialog whose title and message come from fixed string resources, with the
 * message filled in from a file name passed in the arguments under "key_file_name". onCreate reads
 * that name, and onCreateView inflates the layout, wires all three buttons to one shared click
 * listener and sets the texts. A click forwards to the matching ThreeBtnListener method and then
 * closes the dialog.
 */
package com.chinamobile.iot.smartmeter.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.chinamobile.iot.smartmeter.R;

public class ThreeBtnDialogFragment extends DialogFragment {
    private static final String TAG = ThreeBtnDialogFragment.class.getSimpleName();
    private TextView leftBtn;
    private TextView middleBtn;
    private TextView rightBtn;
    private ThreeBtnListener listener;
    private String fileName;
    private TextView titleTv;
    private TextView msgTv;

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Buttons are told apart by view id. The listener is optional, so with none set a
            // click just closes the dialog.
            switch (v.getId()) {
                case R.id.left_btn:
                    if (listener != null) listener.onLeftBtnClick(v);
                    break;
                case R.id.middle_btn:
                    if (listener != null) listener.onMiddleBtnClick(v);
                    break;
                case R.id.right_btn:
                    if (listener != null) listener.onRightBtnClick(v);
                    break;
            }
            // Runs for every click, after the callback, so the callback is made while the dialog
            // has not yet been dismissed.
            dismiss();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        fileName = args.getString("key_file_name");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Tapping outside cancels the dialog without calling any listener method.
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.fragment_three_btn_dialog, container, false);
        leftBtn = (TextView) view.findViewById(R.id.left_btn);
        leftBtn.setOnClickListener(clickListener);

        middleBtn = (TextView) view.findViewById(R.id.middle_btn);
        middleBtn.setOnClickListener(clickListener);

        rightBtn = (TextView) view.findViewById(R.id.right_btn);
        rightBtn.setOnClickListener(clickListener);

        titleTv = (TextView) view.findViewById(R.id.title);
        titleTv.setText(getString(R.string.main_img_retry_title));

        msgTv = (TextView) view.findViewById(R.id.msg_tv);
        // main_img_retry_msg is a format string whose argument is fileName; if the key was absent
        // from the arguments, Bundle.getString gives null here.
        msgTv.setText(getString(R.string.main_img_retry_msg, fileName));
        return view;
    }

    /**
     * titleTv is assigned only in onCreateView, so this and the other text setters need the view
     * to exist first.
     */
    public void setTitle(@StringRes int resId) {
        titleTv.setText(resId);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setMessage(String msg) {
        msgTv.setText(msg);
    }

    public void setLeftBtnTxt(String leftBtnTxt) {
        leftBtn.setText(leftBtnTxt);
    }

    public void setRightBtnTxt(String rightBtnTxt) {
        rightBtn.setText(rightBtnTxt);
    }

    public void setMiddleBtnTxt(String middleBtnTxt) {
        middleBtn.setText(middleBtnTxt);
    }

    /**
     * Clicks read this field at the moment they happen, so it can be set before or after the
     * dialog is shown.
     */
    public void setListener(ThreeBtnListener listener) {
        this.listener = listener;
    }

    public static interface ThreeBtnListener {
        public void onLeftBtnClick(View v);

        public void onMiddleBtnClick(View v);

        public void onRightBtnClick(View v);
    }
}
