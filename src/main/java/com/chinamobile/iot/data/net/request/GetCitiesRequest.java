package com.chinamobile.iot.data.net.request;

/**
 * 省份下的城市: the province goes in the inherited provinceId. Adds no fields of its own.
 */
public class GetCitiesRequest extends ApiRequest {
}
