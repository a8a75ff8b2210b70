package com.beltenor.app42.paas.sdk.android;

/**
 * The config file could not be read.
 */
public class ConfigurationException extends Exception {

	public ConfigurationException(String message, Throwable cause) {
		super(message, cause);
	}
}
