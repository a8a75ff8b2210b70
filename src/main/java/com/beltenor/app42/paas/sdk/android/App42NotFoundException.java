package com.beltenor.app42.paas.sdk.android;

/**
 * The resource asked for does not exist (HTTP 404).
 */
public class App42NotFoundException extends App42Exception {

	public App42NotFoundException(String message, int httpErrorCode, int appErrorCode) {
		super(message, httpErrorCode, appErrorCode);
	}
}
