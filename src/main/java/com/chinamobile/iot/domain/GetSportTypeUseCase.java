/*
 * Loads sport type info for a company. setCompanyId writes into one request created along with the
 * object, and buildUseCaseObservable passes it to apiRepository.getSportTypeList, so the id
 * persists across builds until it is set again.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.net.request.GetSportTypeRequest;
import com.chinamobile.iot.domain.model.SportTypeInfo;

import java.util.List;

import rx.Observable;

public class GetSportTypeUseCase extends UseCase<List<SportTypeInfo>> {
    private GetSportTypeRequest request = new GetSportTypeRequest();

    public GetSportTypeUseCase(Context context) {
        super(context);
    }

    public void setCompanyId(String companyId) {
        request.setCompanyId(companyId);
    }

    @Override
    protected Observable<List<SportTypeInfo>> buildUseCaseObservable() {
        return apiRepository.getSportTypeList(request);
    }
}
