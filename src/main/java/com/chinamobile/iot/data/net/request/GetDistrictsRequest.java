package com.chinamobile.iot.data.net.request;

/**
 * 城市下的区县: the city goes in the inherited cityId. Adds no fields of its own.
 */
public class GetDistrictsRequest extends ApiRequest {
}
