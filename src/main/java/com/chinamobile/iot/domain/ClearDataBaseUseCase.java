/*
 * Clears the locally stored warning menu. It is not a UseCase subclass: it builds its own
 * ApiDataRepository, and clearDb runs as a direct call with no Observable.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.domain.repository.ApiDataRepository;
import com.chinamobile.iot.domain.repository.ApiRepository;

public class ClearDataBaseUseCase {

    protected final ApiRepository apiRepository;

    public ClearDataBaseUseCase(Context context) {
        apiRepository = new ApiDataRepository(context);
    }

    /**
     * Touches only the warning-menu store; no other local data is cleared here.
     */
    public void clearDb() {
        apiRepository.clearLocalWarnMenu();
    }
}
