/*
 * Holds the code and message a server call returns, and decides success by comparing the code with
 * ErrorCodeConstant.ERR_CODE_SUCCESS.
 */
package com.chinamobile.iot.domain.model;

import com.chinamobile.iot.data.net.ErrorCodeConstant;

/**
 * Code and message of a server call. "0000" is the success code.
 */
public class ApiResult {

    private String errCode;
    private String errMsg;

    public ApiResult() {
    }

    public ApiResult(String errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    /**
     * A null errCode, as the no-argument constructor leaves it, counts as failure, because equals
     * on the non-null constant returns false for null.
     */
    public boolean isSuccess() {
        return ErrorCodeConstant.ERR_CODE_SUCCESS.equals(errCode);
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    @Override
    public String toString() {
        return "ApiResult{" +
                "errCode='" + errCode + '\'' +
                ", errMsg='" + errMsg + '\'' +
                '}';
    }
}
