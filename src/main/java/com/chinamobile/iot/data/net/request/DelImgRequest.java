/*
 * Request body for deleting images of a meter. File ids are appended one at a time and sent as a
 * "fileIdList" array of objects, each holding one "fileId".
 */
package com.chinamobile.iot.data.net.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DelImgRequest extends ApiRequest {
    @SerializedName("meterNum")
    private String sn;
    @SerializedName("fileIdList")
    private final List<DelFile> files = new ArrayList<>();

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Appends without checking for duplicates or null, so a repeated id is sent more than once.
     */
    public void addDelFile(String fileId) {
        files.add(new DelFile(fileId));
    }

    /**
     * Returns the live list, so changes made by callers alter the request.
     */
    public List<DelFile> getFiles() {
        return files;
    }

    public static class DelFile {
        @SerializedName("fileId")
        private final String fileId;

        public DelFile(String fileId) {
            this.fileId = fileId;
        }

        public String getFileId() {
            return fileId;
        }
    }
}
