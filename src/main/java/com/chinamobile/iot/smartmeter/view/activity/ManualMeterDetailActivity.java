/*
 * Lists the manual readings for one meter, passed as a ManualMeterDetailInfo in the intent, with
 * pull-to-refresh, load-more paging and per-item delete. onCreate wires the adapter, recycler
 * view, add button and title-bar right button into the view model and starts the first refresh.
 * The listener callbacks forward to the view model's refresh, loadMore and deleteReading. The
 * right button's text holds the edit-mode state: while it shows the edit-complete string, Back
 * leaves edit mode through the view model instead of closing the screen.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.chinamobile.iot.domain.model.ManualMeterDetailInfo;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.databinding.ActivityManualMeterDetailBinding;
import com.chinamobile.iot.smartmeter.view.adapter.ManualMeterReadingAdapter;
import com.chinamobile.iot.smartmeter.viewmodel.ManualMeterDetailViewModel;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ManualMeterDetailActivity extends MVVMBaseActivity<ManualMeterDetailViewModel, ActivityManualMeterDetailBinding> implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, ManualMeterReadingAdapter.deleteClickListener {

    private EasyRecyclerView recyclerView;
    private ManualMeterReadingAdapter adapter;
    private TextView rightBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManualMeterDetailBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_manual_meter_detail);
        setTitle(R.string.manual_meter_detail);
        rightBtn = (TextView) findViewById(R.id.right_btn);
        final ManualMeterDetailViewModel viewModel = new ManualMeterDetailViewModel(this);
        rightBtn.setText(R.string.res_detail_edit);
        viewModel.setRightBtn(rightBtn);

        // The extra is dereferenced at once, so callers must always supply it.
        final ManualMeterDetailInfo info=getIntent().getParcelableExtra("key_manual_meter_reading_info");
        viewModel.setMeterNum(info.getMeterNumber());
        viewModel.setManualMeterDetailInfo(info);
        adapter = new ManualMeterReadingAdapter(this);
        // Registers this activity as the load-more listener, with view_more as the footer shown
        // while paging.
        adapter.setMore(R.layout.view_more, this);
        adapter.setError(R.layout.view_error);
        adapter.setDeleteClickListener(this);
        recyclerView = binding.recycleView;
        recyclerView.setRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        viewModel.setAddBtn(binding.addBtn);
        viewModel.setAdapter(adapter);
        viewModel.setRecyclerView(recyclerView);
        binding.setViewModel(viewModel);
        setViewModel(viewModel);
        // Loads the first page right away instead of waiting for a pull gesture.
        viewModel.refresh();
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current button text is passed so the view model can tell which mode the
                // click applies to.
                viewModel.onRightBtnClicked(rightBtn.getText().toString().trim());
            }
        });
    }


    @Override
    public void onLoadMore() {
        getViewModel().loadMore();
    }

    @Override
    public void onRefresh() {
        getViewModel().refresh();
    }

    @Override
    public void onDeleteClicked(final int position) {
        // The confirmation shows the first 10 characters of the item's meter data, so that value
        // must be at least 10 characters long; deletion runs only on the positive button.
        new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.manual_delete_reading_message,
                adapter.getItem(position).getMeterData().substring(0, 10))).setPositiveButton(getResources().getString(R.string.add_res_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getViewModel().deleteReading(position);
            }
        }).setNegativeButton(getResources().getString(R.string.add_res_cancel), null).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 99 with RESULT_OK reloads the list through the same path as a
        // pull-to-refresh.
        if(requestCode==99&&resultCode==RESULT_OK){
            onRefresh();
        }
    }

    @Override
    public void onBackPressed() {
        // Edit mode is recognised by the button text alone; in that mode, Back sends the same
        // action as tapping the button.
        if (rightBtn.getText().equals(getString(R.string.manual_meter_edit_complete))) {
            getViewModel().onRightBtnClicked(rightBtn.getText().toString());
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        getViewModel().deinitViewModel();
        super.onDestroy();
    }
}
