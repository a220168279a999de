/*
 * Dialog that loads the sport types for the current user's company and lets the user pick one.
 * onCreate takes the account from the application object and creates the use case, onCreateView
 * sets up an EasyRecyclerView in its progress state, and onActivityCreated runs the query with the
 * account's company ID, adding results to the adapter. Completion shows the list and an error
 * shows the empty state. Tapping a row hands its SportTypeInfo to the host's
 * SportsTypeSelectListener and dismisses; the dialog is sized to a fraction of the screen and
 * closes on the back key.
 */
package com.chinamobile.iot.smartmeter.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.chinamobile.iot.domain.DefaultSubscriber;
import com.chinamobile.iot.domain.GetSportTypeUseCase;
import com.chinamobile.iot.domain.model.AccountInfo;
import com.chinamobile.iot.domain.model.SportTypeInfo;
import com.chinamobile.iot.smartmeter.MyApp;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.util.ExceptionHandler;
import com.chinamobile.iot.smartmeter.view.adapter.SportTypeAdapter;
import com.chinamobile.iot.smartmeter.view.adapter.SportsTypeSelectListener;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 行业属性 选择
 */
public class SportTypeSelectDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener{
	private static final String TAG = "SportTypeSelectDialogFragment";
	private SportsTypeSelectListener listener;
	private SportTypeAdapter adapter;
	private GetSportTypeUseCase useCase;
	private AccountInfo accountInfo;
	private ExceptionHandler exceptionHandler;
	private EasyRecyclerView recyclerView;

	/**
	 * 获取默认实例
	 */
	public static SportTypeSelectDialogFragment newInstance(){
		return new SportTypeSelectDialogFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The account is read once here; onActivityCreated takes its company ID from it, so it
		// needs to be non-null.
		accountInfo = MyApp.getInstance().getUserInfo();
		useCase = new GetSportTypeUseCase(getActivity());
		exceptionHandler = new ExceptionHandler(getActivity());
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Routes key events to this fragment's onKey so the back key is handled here.
		getDialog().setOnKeyListener(this);
		View view = inflater.inflate(R.layout.fragment_sport_type_select_dialog, container, false);
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		recyclerView = (EasyRecyclerView) view.findViewById(R.id.sport_type_recycle);
		adapter = new SportTypeAdapter(getActivity());
		adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// listener is set while attached, because onAttach throws for hosts that do not
				// implement it.
				listener.onSportsTypeSelected(adapter.getItem(position));
				SportTypeSelectDialogFragment.this.dismiss();
			}
		});
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setAdapter(adapter);
		recyclerView.showProgress();
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (dialog != null){
			DisplayMetrics metrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// 90% of the screen width by 60% of its height; on a 1080 x 1920 display that is 972 x
			// 1152 pixels.
			dialog.getWindow().setLayout((int) (metrics.widthPixels * 0.9),
				(int) ((float)metrics.heightPixels * 0.6));
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		useCase.setCompanyId(accountInfo.getCompanyId());
		useCase.execute(new DefaultSubscriber<List<SportTypeInfo>>() {
			@Override
			public void onNext(List<SportTypeInfo> sportTypeInfoList) {
				// Each emitted list is appended, so several emissions accumulate rather than
				// replace each other.
				adapter.addAll(sportTypeInfoList);
			}

			@Override
			public void onError(Throwable e) {
				exceptionHandler.handleException(e);
				// Errors go to ExceptionHandler and the empty state replaces the progress view.
				recyclerView.showEmpty();
			}

			@Override
			public void onCompleted() {
				recyclerView.showRecycler();
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (useCase != null){
			// Drops the subscription made in onActivityCreated when the view goes away and clears
			// the reference.
			useCase.unsubscribe();
			useCase = null;
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof SportsTypeSelectListener){
			listener = (SportsTypeSelectListener) context;
		}else {
			throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Consumes both the down and up events of the back key but dismisses only on up, so one
		// press closes the dialog once; other keys return false and are not consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
				dialog.dismiss();
			}
			return true;
		}
		return false;
	}
}
