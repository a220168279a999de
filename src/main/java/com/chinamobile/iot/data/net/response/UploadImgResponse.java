/*
 * Reply to an image upload, holding the resulting image URLs.
 */
package com.chinamobile.iot.data.net.response;

import java.util.List;

public class UploadImgResponse extends ApiResponse {

    public List<String> imgUrls;

}
