package com.beltenor.app42.paas.sdk.android;

/**
 * The request's keys or signature were refused (HTTP 401).
 */
public class App42SecurityException extends App42Exception {

	public App42SecurityException(String message, int httpErrorCode, int appErrorCode) {
		super(message, httpErrorCode, appErrorCode);
	}
}
