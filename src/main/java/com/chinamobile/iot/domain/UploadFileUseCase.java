/*
 * Holds upload parameters (a meter serial, a list of image paths and one image path) alongside a
 * repository built from the application context. Unlike the Observable use cases, it does not
 * extend UseCase.
 */
package com.chinamobile.iot.domain;

import android.content.Context;
import android.util.Log;

import com.chinamobile.iot.domain.repository.ApiDataRepository;
import com.chinamobile.iot.domain.repository.ApiRepository;

import java.util.ArrayList;

public class UploadFileUseCase {

    private static final String TAG = "UploadFileUseCase";

    protected ApiRepository repository;

    @SuppressWarnings("unused")
    public UploadFileUseCase(Context appContext) {
        repository = new ApiDataRepository(appContext.getApplicationContext());
    }

    /**
     * Both image fields are protected and hold whatever the setters last received; setImgPath also
     * logs its argument at error level.
     */
    protected ArrayList<String> imagePaths;
    protected String imgPath;

    private String sn;


    public void setSn(String sn) {
        this.sn = sn;
    }


    public void setImagePaths(ArrayList<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    public void setImgPath(String imgPath) {
        Log.e("UploadFileUseCase", "setImgPath = " + imgPath);
        this.imgPath = imgPath;
    }

    @SuppressWarnings("unused")
    public void execute() {
    }

    @SuppressWarnings("unused")
    public void removeUploadFile(ArrayList<String> imagePaths, String imgPath) {

    }
}
