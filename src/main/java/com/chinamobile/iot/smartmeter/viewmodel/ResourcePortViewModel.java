/*
 * Fetches the resource ports for the city and district held by the ResourceInfoViewModel base and
 * shows them in the base's adapter. The empty text is shown when no ports come back or the request
 * fails. getResourcePorts shows the loading view first. deinitViewModel runs the base cleanup
 * before unsubscribing the ports request.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.support.v4.app.Fragment;

import com.chinamobile.iot.domain.GetResPortsUseCase;
import com.chinamobile.iot.domain.model.ResPort;
import com.chinamobile.iot.smartmeter.view.adapter.OnResourcePortItemClickListener;

import java.util.ArrayList;

public class ResourcePortViewModel extends ResourceInfoViewModel<ResPort> {
    private GetResPortsUseCase getResPortsUseCase;

    public ResourcePortViewModel(Fragment fragment, OnResourcePortItemClickListener listener) {
        super(fragment, listener);
        getResPortsUseCase = new GetResPortsUseCase(fragment.getContext());
    }

    public void getResourcePorts() {
        showLoadingView();
        // cityId and districtId come from the base class and must be set before this call.
        getResPortsUseCase.setParam(cityId, districtId);
        getResPortsUseCase.execute(new ApiSubscriber<ArrayList<ResPort>>() {
            @Override
            public void onNext(ArrayList<ResPort> resPorts) {
                // An empty result is shown like a failure, with the empty text instead of an empty
                // adapter.
                if (resPorts.size() == 0) {
                    showEmptyTxt();
                } else {
                    showAdapter();
                    getAdapter().setData(resPorts);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                showEmptyTxt();
                super.onError(throwable);
            }
        });
    }

    @Override
    public void deinitViewModel() {
        super.deinitViewModel();
        if (getResPortsUseCase != null) {
            getResPortsUseCase.unsubscribe();
        }
    }
}
