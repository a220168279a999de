/*
 * Loads the hot ports for the current city and district through GetHotPortsUseCase and shows them
 * in the inherited adapter. When the list is empty or the request fails, it shows the empty-state
 * text instead. The use case is built in the constructor and unsubscribed when the view model is
 * torn down.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.support.v4.app.Fragment;

import com.chinamobile.iot.domain.GetHotPortsUseCase;
import com.chinamobile.iot.domain.model.HotPort;
import com.chinamobile.iot.smartmeter.view.adapter.OnResourcePortItemClickListener;

import java.util.ArrayList;

public class HotPortViewModel extends ResourceInfoViewModel<HotPort> {
    private static final String TAG = "HotPortViewModel";
    private GetHotPortsUseCase getHotPortsUseCase;
    public HotPortViewModel(Fragment fragment, OnResourcePortItemClickListener listener) {
        super(fragment, listener);
        getHotPortsUseCase = new GetHotPortsUseCase(fragment.getContext());
    }

    public void getHotPorts() {
        showLoadingView();
        // cityId and districtId are inherited and read at call time, so they must be set before
        // getHotPorts runs.
        getHotPortsUseCase.setParam(cityId, districtId);
        getHotPortsUseCase.execute(new ApiSubscriber<ArrayList<HotPort>>() {
            @Override
            public void onNext(ArrayList<HotPort> ports) {
                // An empty list shows the empty text rather than an empty adapter.
                if (ports.size() == 0) {
                    showEmptyTxt();
                } else {
                    showAdapter();
                    getAdapter().setData(ports);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors also fall back to the empty text before the base subscriber's own error
                // handling runs.
                showEmptyTxt();
                super.onError(e);
            }
        });
    }

    @Override
    public void deinitViewModel() {
        super.deinitViewModel();
        // Stops delivery of a pending result after teardown, so onNext cannot touch the adapter of
        // a dismissed fragment.
        if (getHotPortsUseCase != null) {
            getHotPortsUseCase.unsubscribe();
        }
    }
}
