/*
 * Dialog for choosing how a cost is shared, stored as 1 for the "self" option and 2 for the other
 * radio option. The current value arrives in the arguments, preselects a radio button, and is
 * updated as the user changes the selection. The OK button reports the value to a host that
 * implements SharedPropertySelectListener, then closes the dialog.
 */
package com.chinamobile.iot.smartmeter.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import com.chinamobile.iot.smartmeter.R;

/**
 * 费用分摊方式
 */
public class SharedPropertyFragment extends DialogFragment {
	private static final String PARAM_SHARED_PROPERTY = "param_shared_property";
	private static final String TAG = "SharedPropertyFrag";
	/**
	 * Stays 1 when the fragment has no arguments.
	 */
	private int sharedProperty = 1;
	private SharedPropertySelectListener listener;

	/**
	 * 获取实例
	 * @param sharedProperty 当前选择项
	 * @return SharedPropertyFragment 实例
	 */
	public static SharedPropertyFragment getInstance(int sharedProperty){
		SharedPropertyFragment fragment = new SharedPropertyFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(PARAM_SHARED_PROPERTY, sharedProperty);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null){
			sharedProperty = bundle.getInt(PARAM_SHARED_PROPERTY);
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Feature 1 is Window.FEATURE_NO_TITLE, which removes the dialog's title bar.
		getDialog().requestWindowFeature(1);
		getDialog().setCanceledOnTouchOutside(true); //点击空白处消失
		View view = inflater.inflate(R.layout.fragment_maintenance_method, container, false);
		RadioGroup group = (RadioGroup) view.findViewById(R.id.share_property);
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any checked ID other than R.id.self maps to 2.
				if (checkedId == R.id.self){
					sharedProperty = 1;
				}else {
					sharedProperty = 2;
				}
			}
		});
		// The change listener is set first, so this programmatic check also rewrites
		// sharedProperty; any incoming value other than 1, such as 0 or 3, checks ta_wei and so
		// becomes 2.
		if (sharedProperty == 1){
			group.check(R.id.self);
		}else {
			group.check(R.id.ta_wei);
		}
		Button btnOk = (Button) view.findViewById(R.id.ok);
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null){
					listener.selectSharedProperty(sharedProperty);
				}
				dismiss();
			}
		});
		return view;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host listener is optional; without it OK only dismisses the dialog.
		if (context instanceof SharedPropertySelectListener){
			listener = (SharedPropertySelectListener) context;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	/**
	 * 费用分摊方式选择回调
	 */
	public interface SharedPropertySelectListener{
		/**
		 * 选择之后回调
		 * @param data 选择项
		 */
		void selectSharedProperty(int data);
	}
}
