/*
 * Gives search results their own type while reusing the smart-meter list shape.
 */
package com.chinamobile.iot.data.net.response;

public class SearchSmartMeterResponse extends GetSmartMeterListResponse {
}
