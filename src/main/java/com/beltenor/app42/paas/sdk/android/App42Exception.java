package com.beltenor.app42.paas.sdk.android;

/**
 * A call to the back end that failed. The HTTP status and the back end's app error code are kept
 * when the reply gave them.
 */
public class App42Exception extends Exception {

	private int httpErrorCode;
	private int appErrorCode;

	public App42Exception(String message) {
		super(message);
	}

	public App42Exception(String message, int httpErrorCode, int appErrorCode) {
		super(message);
		this.httpErrorCode = httpErrorCode;
		this.appErrorCode = appErrorCode;
	}

	public int getHttpErrorCode() {
		return httpErrorCode;
	}

	public int getAppErrorCode() {
		return appErrorCode;
	}
}
