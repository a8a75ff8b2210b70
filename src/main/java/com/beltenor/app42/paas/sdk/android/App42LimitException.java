package com.beltenor.app42.paas.sdk.android;

/**
 * The request passed a limit of the back end (HTTP 413).
 */
public class App42LimitException extends App42Exception {

	public App42LimitException(String message, int httpErrorCode, int appErrorCode) {
		super(message, httpErrorCode, appErrorCode);
	}
}
