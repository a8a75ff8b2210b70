package com.beltenor.app42.paas.sdk.android;

import com.beltenor.app42.paas.sdk.android.storage.StorageService;

/**
 * Holds the app's key pair and builds the services that sign their calls with it.
 */
public class ServiceAPI {

	private String apiKey;
	private String secretKey;

	public ServiceAPI(String apiKey, String secretKey) {
		this.apiKey = apiKey;
		this.secretKey = secretKey;
	}

	public StorageService buildStorageService() {
		return new StorageService(apiKey, secretKey);
	}
}
