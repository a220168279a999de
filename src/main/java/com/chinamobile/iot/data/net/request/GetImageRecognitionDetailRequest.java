/*
 * Package-private request whose body is just the inherited ApiRequest fields.
 */
package com.chinamobile.iot.data.net.request;

class GetImageRecognitionDetailRequest extends ApiRequest {
}
