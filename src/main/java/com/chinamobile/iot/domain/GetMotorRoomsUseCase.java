/*
 * Fetches motor rooms for an area. setParam creates a new GetResourcesListRequest with the city
 * and district ids, replacing any earlier one, and buildUseCaseObservable passes it to
 * apiRepository.getMotorRooms; the request stays null until setParam runs.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.net.request.GetResourcesListRequest;
import com.chinamobile.iot.domain.model.MotorRoom;

import java.util.ArrayList;

import rx.Observable;

public class GetMotorRoomsUseCase extends UseCase<ArrayList<MotorRoom>> {
    private GetResourcesListRequest request;

    public GetMotorRoomsUseCase (Context context) {
        super(context);
    }

    public void setParam(String cityiId, String districtId) {
        request = new GetResourcesListRequest();
        request.setCityId(cityiId);
        request.setDistrictId(districtId);
    }

    @Override
    protected Observable<ArrayList<MotorRoom>> buildUseCaseObservable() {
        return apiRepository.getMotorRooms(request);
    }
}
