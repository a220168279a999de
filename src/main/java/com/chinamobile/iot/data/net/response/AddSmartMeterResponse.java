package com.chinamobile.iot.data.net.response;

/**
 * 添加物联电表的返回
 */

public class AddSmartMeterResponse extends ApiResponse {

}
