package com.chinamobile.iot.data.net.request;

/**
 * Adds nothing of its own. It sends the same coordinates and mapLevel, default 3, as
 * GetSmartMeterListRequest.
 */
public class GetMeterCountByAreaRequest extends  GetSmartMeterListRequest{
}
