package com.chinamobile.iot.data.net.response;

/**
 * 编辑物联电表后的返回
 */

public class EditSmartMeterResponse extends ApiResponse {

}
