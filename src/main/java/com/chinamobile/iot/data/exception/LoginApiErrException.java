/*
 * Package-private ApiErrException subtype that hands its code and message unchanged to the parent
 * constructor.
 */
package com.chinamobile.iot.data.exception;

class LoginApiErrException extends ApiErrException {

	public LoginApiErrException(String code, String message) {
		super(code, message);
	}

}
