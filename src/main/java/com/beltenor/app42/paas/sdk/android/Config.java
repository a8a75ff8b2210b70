/*
 * The first getInstance call reads config.properties, and later calls return that same instance,
 * whose getters read the REST client's base URL, content type and accept values.
 */
package com.beltenor.app42.paas.sdk.android;

import java.io.InputStream;
import java.util.Properties;

/**
 * The REST client's settings, read once from the app's config file (config.properties on the
 * class path).
 */
public class Config {

	private static Config config;
	private final Properties properties = new Properties();

	/**
	 * A missing file makes getResourceAsStream return null and load throw; any failure becomes a
	 * ConfigurationException, and because config stays null the next getInstance tries again.
	 */
	private Config() throws ConfigurationException {
		try {
			InputStream in = Config.class.getResourceAsStream("/config.properties");
			properties.load(in);
			in.close();
		} catch (Exception e) {
			throw new ConfigurationException("config.properties could not be read", e);
		}
	}

	/**
	 * Synchronized so that two threads calling at once cannot both build an instance.
	 */
	public static synchronized Config getInstance() throws ConfigurationException {
		if (config == null) {
			config = new Config();
		}
		return config;
	}

	/**
	 * Each getter returns null when its key is absent.
	 */
	public String getBaseURL() {
		return properties.getProperty("api.base.url");
	}

	public String getContentType() {
		return properties.getProperty("content.type");
	}

	public String getAccept() {
		return properties.getProperty("accept");
	}
}
