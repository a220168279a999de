/*
 * Pages through the current user's organisation resources, 10 per page, and pushes each page into
 * SelectMeasuringActivity. Page 1 replaces the list and later pages append. maxPage is learned
 * from each response and used to short-circuit requests past the end. The activity passed in must
 * be a SelectMeasuringActivity, because results are delivered by casting to it.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;

import com.chinamobile.iot.domain.GetSoptsListUseCase;
import com.chinamobile.iot.domain.model.DataList;
import com.chinamobile.iot.domain.model.ResourceInfo;
import com.chinamobile.iot.smartmeter.MyApp;
import com.chinamobile.iot.smartmeter.util.Utils;
import com.chinamobile.iot.smartmeter.view.activity.SelectMeasuringActivity;

import java.util.ArrayList;

public class SelectMeasuringViewModel extends BaseViewModel {

    private static final String TAG = "SelectMeasuringViewModel";
    private GetSoptsListUseCase useCase;
    /**
     * Starts at 1 so the first request for page 1 always reaches the server. It is then replaced
     * by the count computed from the response.
     */
    private int maxPage = 1;

    public SelectMeasuringViewModel(Activity activity) {
        super(activity);
        useCase = new GetSoptsListUseCase(activity);
    }

    @Override
    public void deinitViewModel() {
        if (useCase != null) {
            useCase.unsubscribe();
            useCase = null;
        }
    }

    public void getResourceList(final int page) {
        // Past the last known page, an empty list is delivered without a request. For example, if
        // the computed count is 3, a call for page 4 appends nothing, which lets the activity end
        // its load-more state.
        if (page > maxPage) {
            if (page == 1) {
                ((SelectMeasuringActivity) activity).setMeasuringInfos(new ArrayList<ResourceInfo>());
            } else {
                ((SelectMeasuringActivity) activity).addMeasuringInfos(new ArrayList<ResourceInfo>());

            }
            return;
        }
        // The organisation id comes from the logged-in user held by MyApp, so the user info must
        // be present before paging.
        String orgId = MyApp.getInstance().getUserInfo().getOrgId();
        useCase.setOrgId(orgId);
        useCase.setPage(page, 10);
        useCase.execute(new BaseViewModel.ApiSubscriber<DataList<ResourceInfo>>() {
            @Override
            public void onNext(DataList<ResourceInfo> data) {
                maxPage = Utils.computePage(data.maxCount, 10);
                // A page of 1 or lower replaces the displayed list, and any higher page appends to
                // it.
                if (page <= 1) {
                    ((SelectMeasuringActivity) activity).setMeasuringInfos(data.data);
                } else {
                    ((SelectMeasuringActivity) activity).addMeasuringInfos(data.data);
                }
            }

            // On failure an empty list is appended, even when page 1 was requested, so the
            // activity stops waiting without clearing what it shows.
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                ((SelectMeasuringActivity) activity).addMeasuringInfos(new ArrayList<ResourceInfo>());
            }
        });
    }
}
