/*
 * Sends signed REST calls to a base URL read from Config and turns each reply into either a string
 * or a typed exception. Each of the four public execute methods follows the same steps. It merges
 * a signature into the caller's parameters and writes them all as a URL-encoded query string. It
 * sets Content-Type and Accept headers from Config, runs the request on a fresh HttpClient, reads
 * the whole body through buildResponseFromEntity, and shuts the client down. A 200 reply returns
 * the body unchanged. Any other status parses the body as JSON and throws an exception chosen by
 * the status code.
 */
package com.beltenor.app42.paas.sdk.android.connection;

import com.beltenor.app42.paas.sdk.android.App42BadParameterException;
import com.beltenor.app42.paas.sdk.android.App42Exception;
import com.beltenor.app42.paas.sdk.android.App42LimitException;
import com.beltenor.app42.paas.sdk.android.App42NotFoundException;
import com.beltenor.app42.paas.sdk.android.App42SecurityException;
import com.beltenor.app42.paas.sdk.android.Config;
import com.beltenor.app42.paas.sdk.android.ConfigurationException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

public class RESTConnector 
{
	private static final RESTConnector restCon=null;
	/**
	 * Set once in the constructor; the resource path is appended directly after it, so the slash
	 * between them must come from one of the two strings.
	 */
	private String baseURL=null;
	int TIMEOUT_MILLISEC = 1800000; // = 30 minutes
	/**
	 * Shared by every client this connector builds; getHttpClient writes the same two timeouts
	 * into it before each new client.
	 */
	HttpParams httpParams = new BasicHttpParams();
	private RESTConnector() throws ConfigurationException 
	{
		// A ConfigurationException from Config propagates out of the constructor and so out of
		// getInstance.
		baseURL=Config.getInstance().getBaseURL();
	}
	
	/**
	 * Reads the whole body line by line, and readLine drops line breaks, so a two-line body
	 * "{\"a\":1}" then "{\"b\":2}" comes back as "{\"a\":1}{\"b\":2}". The reader has no explicit
	 * charset, so the platform default charset decodes the bytes.
	 */
	private String buildResponseFromEntity(HttpEntity entity)
	throws IllegalStateException, IOException 
	{
		BufferedReader bufferedIn = new BufferedReader(new InputStreamReader(entity.getContent()));
		String 			line = null;
		StringBuilder	sb	 = new StringBuilder(); 
		try
		{
			while ((line = bufferedIn.readLine()) != null) 
			{
				sb.append(line);
			}
		}
		finally
		{
			// Closing in finally releases the content stream even when a read fails, before the
			// caller shuts down the connection manager.
			bufferedIn.close();
		}
		return sb.toString();
	}

	/**
	 * A new client is made for every request, and shut down once its reply is read. Both the
	 * connect timeout and the read timeout get the same 30-minute value.
	 */
	private HttpClient getHttpClient()
	{
		HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT_MILLISEC);
		HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_MILLISEC);

		HttpClient client = new DefaultHttpClient(httpParams);
		return client;
	}
	
	/**
	 * Because restCon is final and null, each call constructs a new RESTConnector, which reads the
	 * base URL from Config again.
	 */
	public static RESTConnector getInstance() throws ConfigurationException
	{
		return (restCon == null) ? new RESTConnector() : restCon;
	}
	
	@SuppressWarnings("unchecked")
	public String executeDelete(String signature,String resource,Hashtable params) throws Exception
	{
		// The signature goes in first and params are copied over it, so a "signature" key in
		// params replaces the argument. Hashtable rejects nulls, so a null signature or a null
		// value in params throws NullPointerException here.
		Hashtable tableParams=new Hashtable();
		tableParams.put("signature",signature);
		tableParams.putAll(params);
		HttpClient client     	=	getHttpClient();
		StringBuffer paramList	=	new StringBuffer("?");
		// Hashtable gives no fixed key order, so the pair order can vary between calls. Every pair
		// ends with "&": signature "ab" and {name: "x y"} give "?signature=ab&name=x+y&" or the
		// same pairs swapped. The one-argument URLEncoder.encode uses the platform default
		// encoding and turns spaces into "+".
		for (Iterator iterator = tableParams.keySet().iterator(); iterator.hasNext();) 
		{
			String key = (String) iterator.next();
			String value=(String) tableParams.get(key);
			paramList.append(URLEncoder.encode(key)+"="+URLEncoder.encode(value)+"&");
			System.out.println(" Setting value :"+key);
		}
		System.out.println(" QueryString keys are "+tableParams.keySet());
		// Only spaces in the resource path are escaped, as "%20"; other characters in the path
		// pass through unencoded.
		String requestURL = baseURL+resource.replace(" ", "%20")+paramList;
		// The logged URL leaves out the query string, so the signature and parameter values are
		// not printed.
		System.out.println("DELETE URL is " + baseURL + resource);
		HttpDelete deleteMethod = new HttpDelete(requestURL);
		
		//Set All headers
		deleteMethod.setHeader("Content-Type", Config.getInstance().getContentType());
		deleteMethod.setHeader("Accept", Config.getInstance().getAccept());
		
		HttpResponse response = client.execute(deleteMethod);
		// The body must be read before the shutdown below, because shutting down the connection
		// manager closes the connection the body streams from.
		String jsonResponse=buildResponseFromEntity(response.getEntity());
		client.getConnectionManager().shutdown();
		// Only exactly 200 counts as success; any other code, even 201 or 204, goes to the error
		// branch.
		if(response.getStatusLine().getStatusCode()==200)
		{
			return jsonResponse;
		}
		else
		{
			JSONObject object =null;
			try
			{
				// A body that is not a JSON object, such as an empty body or an HTML error page,
				// becomes an App42Exception whose message holds the response object's text, not
				// the body.
				object = new JSONObject(jsonResponse);
			}
			catch (Exception e) 
			{
				throw new App42Exception(	   
						"JSON Parsing Exception : "
				+ response );
			}
			// For 404, 400, 401 and 500 the error code is app42Fault.appErrorCode, read as a
			// string and converted to an int. A missing key throws JSONException and a non-numeric
			// value throws NumberFormatException instead of the App42 exception. A 413 always
			// carries 1413. Any other status, for example 403, ends in a generic App42Exception
			// with 500 and 1500 whatever the real status was.
			if(response.getStatusLine().getStatusCode()==404)
				throw new App42NotFoundException(jsonResponse,response.getStatusLine().getStatusCode(),new Integer(object.getJSONObject("app42Fault").getString("appErrorCode")).intValue());
			else if(response.getStatusLine().getStatusCode()==400)
				throw new App42BadParameterException(jsonResponse,response.getStatusLine().getStatusCode(),new Integer(object.getJSONObject("app42Fault").getString("appErrorCode")).intValue());
			else if(response.getStatusLine().getStatusCode()==401)
				throw new App42SecurityException(jsonResponse,response.getStatusLine().getStatusCode(),new Integer(object.getJSONObject("app42Fault").getString("appErrorCode")).intValue());
			else if(response.getStatusLine().getStatusCode()==413)
				throw new App42LimitException(jsonResponse,response.getStatusLine().getStatusCode(),1413);
			else if(response.getStatusLine().getStatusCode()==500)
				throw new App42Exception(jsonResponse,response.getStatusLine().getStatusCode(),new Integer(object.getJSONObject("app42Fault").getString("appErrorCode")).intValue());
			else 
				throw new App42Exception("We are sorry something has gone wrong on our side",500,1500);
		}		
	}
	
	/**
	 * Same steps and error mapping as executeDelete, sent as a GET; the caller's params must hold
	 * only String values, since each value is cast to String when the query is built.
	 */
	@SuppressWarnings("unchecked")
	public String executeGet(String signature,String resource,Hashtable<String, String> params) throws Exception
	{
		Hashtable tableParams=new Hashtable();
		tableParams.put("signature",signature);
		// As in executeDelete, a "signature" entry in params overrides the signature argument.
		tableParams.putAll(params);
		HttpClient client     	=	getHttpClient();
		StringBuffer paramList	=	new StringBuffer("?");
			
		for (Iterator iterator = tableParams.keySet().iterator(); iterator.hasNext();) 
		{
			String key = (String) iterator.next();
			String value=(String) tableParams.get(key);
			paramList.append(URLEncoder.encode(key)+"="+URLEncoder.encode(value)+"&");
			System.out.println(" Setting value :"+key);
		}
	
		System.out.println(" QueryString keys are "+tableParams.keySet());
		// The query string is built from every parameter, so long parameter values make the GET
		// URL long as well.
		String requestURL = baseURL+resource.replace(" ", "%20")+paramList;
		System.out.println(" Requested URL is " + baseURL + resource);
		HttpGet getMethod = new HttpGet(requestURL);
	
	
		//Set All headers
		getMethod.setHeader("Content-Type", Config.getInstance().getContentType());
		getMethod.setHeader("Accept", Config.getInstance().getAccept());
		HttpResponse response = client.execute(getMethod);
		String jsonResponse=buildResponseFromEntity(response.getEntity());
		client.getConnectionManager().shutdown();
		// The client is already shut down here, so the status line is read from the response
		// object that is still held, not from the connection.
		if(response.getStatusLine().getStatusCode()==200)
		{
			return jsonResponse;
		}
		else
		{
			JSONObject object =null;
			try
			{
				object = new JSONObject(jsonResponse);
			}
			catch (Exception e) 
			{
				throw new App42Exception(	   
						"JSON Parsing Exception : "
				+ response );
			}
			if(response.getStatusLine().getStatusCode()==404)
				throw new App42NotFoundException(jsonResponse,response.getStatusLine().getStatusCode(),new Integer(object.getJSONObject("app42Fault").getString("appErrorCode")).intValue());
			else if(response.getStatusLine().getStatusCode()==400)
				throw new App42BadParameterException(jsonResponse,response.getStatusLine().getStatusCode(),new Integer(object.getJSONObject("app42Fault").getString("appErrorCode")).intValue());
			else if(response.getStatusLine().getStatusCode()==401)
				throw new App42SecurityException(jsonResponse,response.getStatusLine().getStatusCode(),new Integer(object.getJSONObject("app42Fault").getString("appErrorCode")).intValue());
			else if(response.getStatusLine().getStatusCode()==413)
				throw new App42LimitException(jsonResponse,response.getStatusLine().getStatusCode(),1413);
			else if(response.getStatusLine().getStatusCode()==500)
				throw new App42Exception(jsonResponse,response.getStatusLine().getStatusCode(),new Integer(object.getJSONObject("app42Fault").getString("appErrorCode")).intValue());
			else 
				throw new App42Exception("We are sorry something has gone wrong on our side",500,1500);
		}		
	}
	
	/**
	 * Sends a POST with the same query-string signing and error mapping as the other methods, plus
	 * an optional body.
	 */
	@SuppressWarnings("unchecked")
	public String executePost(String signature,String resource,Hashtable<String, String> params, String requestData) throws Exception
	{			
		Hashtable tableParams=new Hashtable();
		tableParams.put("signature",signature);
		tableParams.putAll(params);
		
		HttpClient client     	=	getHttpClient();
		StringBuffer paramList	=	new StringBuffer("?");	
		for (Iterator iterator = tableParams.keySet().iterator(); iterator.hasNext();) 
		{
			String key = (String) iterator.next();
			String value=(String)tableParams.get(key);
			paramList.append(URLEncoder.encode(key)+"="+URLEncoder.encode(value)+"&");
			System.out.println(" Setting value :"+key);
		}
		
		// Parameters go in the URL query, not the body, even for POST; the body carries only
		// requestData.
		String requestURL = baseURL+resource.replace(" ", "%20")+paramList;
		System.out.println("Post URL is " + baseURL + resource);
		HttpPost postMethod = new HttpPost(requestURL);
		
		//Set All headers
		postMethod.setHeader("Content-Type", Config.getInstance().getContentType());
		// Content-Type comes from Config, not from requestData, so the body must match the
		// configured type.
		postMethod.setHeader("Accept", Config.getInstance().getAccept());
		// A null requestData sends the POST with no entity at all; otherwise the text is sent as
		// UTF-8 bytes, so "é" becomes two bytes.
		if(requestData != null){
			postMethod.setEntity(new ByteArrayEntity(requestData.getBytes("UTF8")));
		}
	
		HttpResponse response = client.execute(postMethod);
		String jsonResponse=buildResponseFromEntity(response.getEntity());
		client.getConnectionManager().shutdown();
		// The success and error handling below repeats executeDelete line for line.
		if(response.getStatusLine().getStatusCode()==200)
		{
			return jsonResponse;
		}
		else
		{
			JSONObject object =null;
			try
			{
				object = new JSONObject(jsonResponse);
			}
			catch (Exception e) 
			{
				throw new App42Exception(	   
						"JSON Parsing Exception : "
				+ response );
			}
			if(response.getStatusLine().getStatusCode()==404)
				throw new App42NotFoundException(jsonResponse,response.getStatusLine().getStatusCode(),new Integer(object.getJSONObject("app42Fault").getString("appErrorCode")).intValue());
			else if(response.getStatusLine().getStatusCode()==400)
				throw new App42BadParameterException(jsonResponse,response.getStatusLine().getStatusCode(),new Integer(object.getJSONObject("app42Fault").getString("appErrorCode")).intValue());
			else if(response.getStatusLine().getStatusCode()==401)
				throw new App42SecurityException(jsonResponse,response.getStatusLine().getStatusCode(),new Integer(object.getJSONObject("app42Fault").getString("appErrorCode")).intValue());
			else if(response.getStatusLine().getStatusCode()==413)
				throw new App42LimitException(jsonResponse,response.getStatusLine().getStatusCode(),1413);
			else if(response.getStatusLine().getStatusCode()==500)
				throw new App42Exception(jsonResponse,response.getStatusLine().getStatusCode(),new Integer(object.getJSONObject("app42Fault").getString("appErrorCode")).intValue());
			else 
				throw new App42Exception("We are sorry something has gone wrong on our side",500,1500);
		}
	}
	
	/**
	 * Sends a PUT; it matches executePost except for the HTTP method, and like executeDelete it
	 * takes a raw Hashtable whose values are cast to String.
	 */
	@SuppressWarnings("unchecked")
	public String executePut(String signature,String resource,Hashtable params, String requestData) throws Exception
	{
		Hashtable tableParams=new Hashtable();
		tableParams.put("signature",signature);
		// A non-String value in params passes this copy but fails with ClassCastException when the
		// query string is built.
		tableParams.putAll(params);
		
	
		HttpClient client     	=	getHttpClient();
		StringBuffer paramList	=	new StringBuffer("?");

		for (Iterator iterator = tableParams.keySet().iterator(); iterator.hasNext();) 
		{
			String key = (String) iterator.next();
			String value=(String) tableParams.get(key);
			paramList.append(URLEncoder.encode(key)+"="+URLEncoder.encode(value)+"&");
			System.out.println(" Setting value :"+key);
		}
		String requestURL	= baseURL+resource.replace(" ", "%20")+paramList;
		System.out.println("PUT URL is " + baseURL + resource);
		HttpPut putMethod     	= new HttpPut(requestURL);
	
		//Set All headers
		putMethod.setHeader("Content-Type", Config.getInstance().getContentType());
		putMethod.setHeader("Accept", Config.getInstance().getAccept());
		// Same body rule as executePost: null gives no entity, and otherwise the text is sent as
		// UTF-8 bytes.
		if(requestData != null){
			putMethod.setEntity(new ByteArrayEntity(requestData.getBytes("UTF8")));
		}
	
		HttpResponse response = client.execute(putMethod);
		String jsonResponse=buildResponseFromEntity(response.getEntity());
		// The client is shut down before the status check, so every exception thrown below leaves
		// no open connection behind.
		client.getConnectionManager().shutdown();
		if(response.getStatusLine().getStatusCode()==200)
		{
			return jsonResponse;
		}
		else
		{
			JSONObject object =null;
			try
			{
				object = new JSONObject(jsonResponse);
			}
			catch (Exception e) 
			{
				throw new App42Exception(	   
						"JSON Parsing Exception : "
				+ response );
			}
			
			// The same status-to-exception mapping as the other three methods, so a change to it
			// must be made in all four places.
			if(response.getStatusLine().getStatusCode()==404)
				throw new App42NotFoundException(jsonResponse,response.getStatusLine().getStatusCode(),new Integer(object.getJSONObject("app42Fault").getString("appErrorCode")).intValue());
			else if(response.getStatusLine().getStatusCode()==400)
				throw new App42BadParameterException(jsonResponse,response.getStatusLine().getStatusCode(),new Integer(object.getJSONObject("app42Fault").getString("appErrorCode")).intValue());
			else if(response.getStatusLine().getStatusCode()==401)
				throw new App42SecurityException(jsonResponse,response.getStatusLine().getStatusCode(),new Integer(object.getJSONObject("app42Fault").getString("appErrorCode")).intValue());
			else if(response.getStatusLine().getStatusCode()==413)
				throw new App42LimitException(jsonResponse,response.getStatusLine().getStatusCode(),1413);
			else if(response.getStatusLine().getStatusCode()==500)
				throw new App42Exception(jsonResponse,response.getStatusLine().getStatusCode(),new Integer(object.getJSONObject("app42Fault").getString("appErrorCode")).intValue());
			else 
				throw new App42Exception("We are sorry something has gone wrong on our side",500,1500);
		}
	}
}
