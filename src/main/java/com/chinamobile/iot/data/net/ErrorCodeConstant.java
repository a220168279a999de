/*
 * Holds shared result-code string constants; ERR_CODE_SUCCESS is the only one.
 */
package com.chinamobile.iot.data.net;

public class ErrorCodeConstant {

	public static final String ERR_CODE_SUCCESS = "0000";
}
