package com.beltenor.app42.appclay.gen.sampleapp;

import java.io.InputStream;
import java.util.Properties;

/**
 * The app's back end, read from its config file (config.properties on the class path).
 */
public class Config {

	private Properties properties = new Properties();

	public Config() {
		try {
			InputStream in = Config.class.getResourceAsStream("/config.properties");
			properties.load(in);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getBaseURL() {
		return properties.getProperty("app.base.url");
	}
}
