package com.chinamobile.iot.data.net.response;

/**
 * 抄表模块返回包
 */

public class EditImageMeterResponse extends ApiResponse {

}
