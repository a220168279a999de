/*
 * Request whose body is only the inherited user and region ids.
 */
package com.chinamobile.iot.data.net.request;

public class GetProvincesRequest extends ApiRequest {
}
