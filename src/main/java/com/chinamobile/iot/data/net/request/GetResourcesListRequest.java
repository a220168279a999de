package com.chinamobile.iot.data.net.request;

/**
 * 热力站口、资源点、机房列表: filtered by the inherited cityId and districtId (areaId). Adds no fields of its own.
 */
public class GetResourcesListRequest extends ApiRequest {
}
