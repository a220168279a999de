/*
 * Untitled dialog with a transparent background that shows a string array on a WheelView and
 * reports one chosen entry. The starting index, the values and a caller tag id travel through the
 * arguments. Scrolling updates selIndex, and OK passes the index, the tag and the matching string
 * to the host's OnIntervalSelectListener before dismissing. The host must implement that listener
 * or attaching throws.
 */
package com.chinamobile.iot.smartmeter.view.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.view.widget.WheelView;

import java.util.Arrays;

/**
 * 自定义单一选项选择dialog
 */
public class SingleChooseDialogFragment extends DialogFragment {
	static final String ARG_SELECT_INDEX = "arg_select_index";
	static final String ARG_SELECT_VALUES = "arg_select_values";
	static final String ARG_ID = "arg_id";
	private String[] data;
	/**
	 * Position in data; the OK handler indexes data with it directly, so it has to stay within 0
	 * to data.length - 1.
	 */
	int selIndex;
	/**
	 * Caller-supplied tag echoed back in the callback so one host can tell several of these
	 * dialogs apart; it is 0 when the two-argument factory is used.
	 */
	private int id;
	OnIntervalSelectListener listener;

	/**
	 * 获取实例
	 * @param selectIndex 选择项
	 * @param data 数据源
	 * @return 实例
	 */
	public static SingleChooseDialogFragment newInstance(int selectIndex, String[] data){
		return newInstance(selectIndex, data, 0);
	}

	/**
	 * 获取实例
	 * @param selectIndex 选择项
	 * @param data 数据源
	 * @param id 标记值
	 * @return 实例
	 */
	public static SingleChooseDialogFragment newInstance(int selectIndex, String[] data, int id){
		// Rejects a null or empty array up front, since the wheel and the OK handler need at least
		// one value.
		if (data == null || data.length == 0){
			throw new IllegalArgumentException("data is null!");
		}
		SingleChooseDialogFragment fragment = new SingleChooseDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(ARG_SELECT_INDEX, selectIndex);
		bundle.putStringArray(ARG_SELECT_VALUES, data);
		bundle.putInt(ARG_ID, id);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null){
			selIndex = getArguments().getInt(ARG_SELECT_INDEX);
			data = getArguments().getStringArray(ARG_SELECT_VALUES);
			id = getArguments().getInt(ARG_ID);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// Touching outside the dialog does not close it.
		getDialog().setCanceledOnTouchOutside(false);

		View view = inflater.inflate(R.layout.fragment_single_choose_dialog, container, false);
		WheelView wheelView = (WheelView) view.findViewById(R.id.interval_value);
		wheelView.setOffset(1);
		wheelView.setItems(Arrays.asList(data));
		wheelView.setSeletion(selIndex);
		wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				// Stores the reported index minus one, which is the array position the OK handler
				// reads: a reported 3 is stored as 2 and OK then sends data[2].
				selIndex = selectedIndex - 1 ;
			}
		});
		view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		view.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null){
					// If the wheel is never moved, the selectIndex from the arguments is sent
					// unchanged.
					listener.onIntervalSelect(selIndex, id, data[selIndex]);
				}
				dismiss();
			}
		});
		return view;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof OnIntervalSelectListener){
			listener = (OnIntervalSelectListener) context;
		}else {
			throw new RuntimeException(context.toString() + " must implement OnIntervalSelectListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	/**
	 * 选择回调
	 */
	public interface OnIntervalSelectListener{
		/**
		 * 选择后回调
		 * @param selIndex 选择索引
		 * @param id id 标记值
		 * @param selectData 选择的值
		 */
		void onIntervalSelect(int selIndex, int id, String selectData);
	}
}
