package com.chinamobile.iot.data.net.response;

/**
 * 获取图片识别表底详细信息
 */
class GetImageRecognitionMeterDetailResponse extends ApiResponse {

}
