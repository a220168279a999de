/*
 * Queries an organization list through apiRepository.getQueryOrgList, using one request that
 * carries an org id and a firstPost flag.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.data.net.request.QueryOrgRequest;

import rx.Observable;

public class QueryOrgUseCase extends UseCase {

    private QueryOrgRequest queryOrgRequest = new QueryOrgRequest();


    public void setOrgId(String orgId) {
        queryOrgRequest.setOrgId(orgId);
    }

    /**
     * firstPost is true only when userOrgId equals the org id already stored, so setOrgId must be
     * called first. A null userOrgId gives false.
     */
    public void setUserOrgId(String userOrgId){

        if (userOrgId == null) {
            queryOrgRequest.setFirstPost(false);
        } else {
        queryOrgRequest.setFirstPost(userOrgId.equals(queryOrgRequest.getOrgId()));
        }

    }

    public QueryOrgUseCase(Context appContext) {
        super(appContext);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return apiRepository.getQueryOrgList(queryOrgRequest);
    }
}
