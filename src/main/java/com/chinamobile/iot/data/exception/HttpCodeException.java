/*
 * Unchecked exception whose only constructor takes no message or cause.
 */
package com.chinamobile.iot.data.exception;

class HttpCodeException extends RuntimeException {

	public HttpCodeException() {
	}

}
