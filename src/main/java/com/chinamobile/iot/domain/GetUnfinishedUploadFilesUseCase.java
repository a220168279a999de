/*
 * Lists upload files not yet finished; no request or parameters are needed, so
 * buildUseCaseObservable simply returns apiRepository.getUnFinishedUploadFiles.
 */
package com.chinamobile.iot.domain;

import android.content.Context;

import com.chinamobile.iot.domain.model.UploadFile;

import java.util.List;

import rx.Observable;

public class GetUnfinishedUploadFilesUseCase extends UseCase<List<UploadFile>> {

    public GetUnfinishedUploadFilesUseCase(Context context) {
        super(context);
    }

    @Override
    protected Observable<List<UploadFile>> buildUseCaseObservable() {
        return apiRepository.getUnFinishedUploadFiles();
    }
}
