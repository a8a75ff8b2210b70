package com.beltenor.app42.paas.sdk.android.storage;

import android.util.Base64;

import com.beltenor.app42.paas.sdk.android.connection.RESTConnector;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stores JSON documents in the back end's collections. Each call is signed with the secret key:
 * the signature is the Base64 HMAC-SHA1 of its parameters, sorted by name, each name followed by
 * its value.
 */
public class StorageService {

	private String apiKey;
	private String secretKey;

	public StorageService(String apiKey, String secretKey) {
		this.apiKey = apiKey;
		this.secretKey = secretKey;
	}

	/**
	 * Returns the back end's reply, the stored document with its id.
	 */
	public String insertJSONDocument(String dbName, String collectionName, String json) throws Exception {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("apiKey", apiKey);
		params.put("version", "1.0");
		params.put("timeStamp", format.format(new Date()));
		params.put("dbName", dbName);
		params.put("collectionName", collectionName);
		String resource = "storage/insert/dbName/" + dbName + "/collectionName/" + collectionName;
		return RESTConnector.getInstance().executePost(sign(params), resource, params, json);
	}

	private String sign(Map<String, String> params) throws Exception {
		StringBuilder data = new StringBuilder();
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
			data.append(entry.getKey()).append(entry.getValue());
		}
		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(new SecretKeySpec(secretKey.getBytes("UTF-8"), "HmacSHA1"));
		return Base64.encodeToString(mac.doFinal(data.toString().getBytes("UTF-8")), Base64.NO_WRAP);
	}
}
