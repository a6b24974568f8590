package com.framework.network;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

/**
 * One request to the server: the body in {@link #content} is POSTed to {@link #url} by
 * {@link HttpClient}, which hands the reply to {@link #parseResponse(String)} and then tells the
 * listener.
 */
public abstract class NetMessage {

	/** The address the request goes to. */
	public String url;

	/** The request body. */
	public String content;

	/** Extra request headers. */
	public Map<String, String> headers = new HashMap<String, String>();

	/** Told of the outcome; may be null. */
	public NetListener listener;

	public NetMessage(NetListener listener) {
		this.listener = listener;
	}

	/**
	 * Reads the server's reply.
	 * 
	 * @param response
	 *            the reply body
	 */
	public abstract void parseResponse(String response) throws UnsupportedEncodingException, XmlPullParserException;
}
