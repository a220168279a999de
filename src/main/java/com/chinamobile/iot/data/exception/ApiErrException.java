package com.chinamobile.iot.data.exception;

/**
 * An error result from the server (or a local stand-in for one): the server's result code and
 * message. Unchecked, so it can be thrown inside Rx map functions.
 */
public class ApiErrException extends RuntimeException {

    private final String errCode;
    private final String errMsg;

    public ApiErrException(String errCode, String errMsg) {
        super(errMsg);
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    @Override
    public String toString() {
        return "ApiErrException{" +
                "errCode='" + errCode + '\'' +
                ", errMsg='" + errMsg + '\'' +
                '}';
    }
}
