/*
 * Loads the motor rooms for the city and district held by its parent and shows them in the shared
 * resource-port adapter. getMotorRooms sets the parent's display flags to loading, then to the
 * list or to the empty text, depending on the result.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.support.v4.app.Fragment;

import com.chinamobile.iot.domain.GetMotorRoomsUseCase;
import com.chinamobile.iot.domain.model.MotorRoom;
import com.chinamobile.iot.smartmeter.view.adapter.OnResourcePortItemClickListener;

import java.util.ArrayList;

public class MotorRoomViewModel extends ResourceInfoViewModel<MotorRoom> {
    private GetMotorRoomsUseCase getMotorRoomsUseCase;
    
    public MotorRoomViewModel(Fragment fragment, OnResourcePortItemClickListener clickListener) {
        super(fragment, clickListener);
        getMotorRoomsUseCase = new GetMotorRoomsUseCase(fragment.getContext());
    }
    
    public void getMotorRooms() {
        showLoadingView();
        // cityId and districtId must be set through the parent's setters before this call.
        getMotorRoomsUseCase.setParam(cityId, districtId);
        getMotorRoomsUseCase.execute(new ApiSubscriber<ArrayList<MotorRoom>>(){
            @Override
            public void onNext(ArrayList<MotorRoom> list) {
                if (list.size() == 0) {
                    showEmptyTxt();
                } else {
                    showAdapter();
                    getAdapter().setData(list);
                }
            }
            
            @Override
            public void onError(Throwable e) {
                // An error also falls back to the empty text before the shared error handling
                // runs.
                showEmptyTxt();
                super.onError(e);
            }
        });
    }
    
    @Override
    public void deinitViewModel() {
        super.deinitViewModel();
        if (getMotorRoomsUseCase != null) {
            getMotorRoomsUseCase.unsubscribe();
        }
    }
}
