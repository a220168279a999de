package com.chinamobile.iot.data.net.response;

import com.chinamobile.iot.data.net.ErrorCodeConstant;
import com.google.gson.annotations.SerializedName;

/**
 * Every server reply carries a result code and a message. The other responses add their payload
 * to these two fields.
 */
public class ApiResponse {

    @SerializedName("code")
    private String code;

    @SerializedName("message")
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * True only for the code "0000"; a missing code counts as failure.
     */
    public boolean isSuccessful() {
        return ErrorCodeConstant.ERR_CODE_SUCCESS.equals(code);
    }

    @Override
    public String toString() {
        return "ApiResponse{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
