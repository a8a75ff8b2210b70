package com.beltenor.app42.paas.sdk.android;

/**
 * The request's parameters or body were refused (HTTP 400).
 */
public class App42BadParameterException extends App42Exception {

	public App42BadParameterException(String message, int httpErrorCode, int appErrorCode) {
		super(message, httpErrorCode, appErrorCode);
	}
}
