package com.framework.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Sends {@link NetMessage}s: a queue served by worker threads. Each message is POSTed, its reply is
 * parsed into it and its listener is told, on the worker thread.<br>
 * Every address the program opens goes through {@link #resolveUrl(String)}.
 */
public class HttpClient {

	/** The setting that points every address at another server (scheme, host and port). */
	public static final String SERVER_PROPERTY = "rendabex.server";

	private static final String TAG = "HttpClient";

	private static final int TIMEOUT = 20000;

	private static Context sContext;

	private final int threadCount;

	private final int retryCount;

	private final LinkedBlockingQueue<NetMessage> queue = new LinkedBlockingQueue<NetMessage>();

	private final AtomicInteger nextId = new AtomicInteger(1);

	private Thread[] workers;

	/** The network module set by {@link #setParam(int)}. */
	private int module;

	/**
	 * @param threadCount
	 *            worker threads
	 * @param retryCount
	 *            further tries of a message whose sending failed
	 * @param context
	 *            for {@link #isNetworkAvailable()}
	 */
	public HttpClient(int threadCount, int retryCount, Context context) {
		this.threadCount = threadCount;
		this.retryCount = retryCount;
		if (context != null) {
			sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		}
	}

	/** Starts the worker threads (once). */
	public synchronized void start() {
		if (workers != null) {
			return;
		}
		workers = new Thread[threadCount];
		for (int i = 0; i < threadCount; i++) {
			workers[i] = new Thread(new Runnable() {
				public void run() {
					while (true) {
						NetMessage message;
						try {
							message = queue.take();
						} catch (InterruptedException e) {
							return;
						}
						process(message);
					}
				}
			}, "HttpClient-" + i);
			workers[i].setDaemon(true);
			workers[i].start();
		}
	}

	/**
	 * Queues a message.
	 * 
	 * @return the request id
	 */
	public int send(NetMessage message) {
		queue.add(message);
		return nextId.getAndIncrement();
	}

	public void setParam(int module) {
		this.module = module;
	}

	private void process(NetMessage message) {
		String error = null;
		String reply = null;
		for (int attempt = 0; attempt <= retryCount && reply == null; attempt++) {
			try {
				reply = post(message);
			} catch (IOException e) {
				error = e.toString();
			}
		}
		if (reply != null) {
			try {
				message.parseResponse(reply);
			} catch (XmlPullParserException e) {
				error = e.toString();
				reply = null;
			} catch (IOException e) {
				error = e.toString();
				reply = null;
			} catch (RuntimeException e) {
				error = e.toString();
				reply = null;
			}
		}
		if (message.listener == null) {
			return;
		}
		try {
			if (reply != null) {
				message.listener.onNetReceived(message);
			} else {
				Log.e(TAG, message.url + ": " + error);
				message.listener.onNetError(message, error);
			}
		} catch (RuntimeException e) {
			Log.e(TAG, "listener failed", e);
		}
	}

	private static String post(NetMessage message) throws IOException {
		HttpURLConnection connection = open(resolveUrl(message.url));
		try {
			byte[] body = (message.content == null ? "" : message.content).getBytes("UTF-8");
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			for (Map.Entry<String, String> header : message.headers.entrySet()) {
				// the length is given by the streaming mode below
				if (!"Content-Length".equalsIgnoreCase(header.getKey())) {
					connection.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			connection.setFixedLengthStreamingMode(body.length);
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
			int code = connection.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code);
			}
			return new String(HttpClientHelper.readAll(connection.getInputStream()), "UTF-8");
		} finally {
			connection.disconnect();
		}
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		return connection;
	}

	/**
	 * The address to open for a URL the program names: when the system property
	 * {@value #SERVER_PROPERTY} is set (e.g. "http://127.0.0.1:8765"), it replaces the URL's
	 * scheme, host and port; the path and query stay.
	 */
	public static String resolveUrl(String url) {
		String server = System.getProperty(SERVER_PROPERTY);
		if (url == null || server == null || server.length() == 0) {
			return url;
		}
		int scheme = url.indexOf("://");
		if (scheme < 0) {
			return url;
		}
		int rest = url.length();
		for (int i = scheme + 3; i < url.length(); i++) {
			char c = url.charAt(i);
			if (c == '/' || c == '?' || c == '#') {
				rest = i;
				break;
			}
		}
		if (server.endsWith("/")) {
			server = server.substring(0, server.length() - 1);
		}
		return server + url.substring(rest);
	}

	/** Whether a network connection is up. */
	public static boolean isNetworkAvailable() {
		if (sContext == null) {
			return false;
		}
		ConnectivityManager manager = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Opens a URL for reading, e.g. a file to download. */
	public static HttpClientHelper connect(Context context, String url, String method) throws Exception {
		return openConnection(context, url, method);
	}

	/**
	 * Opens a URL with the given method; the request is made when the reply is first read.
	 * 
	 * @param context
	 *            may be null
	 */
	public static HttpClientHelper openConnection(Context context, String url, String method)
			throws URISyntaxException, IOException {
		if (context != null && sContext == null) {
			sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		}
		HttpURLConnection connection = open(new URI(resolveUrl(url)).toString());
		connection.setRequestMethod(method);
		return new HttpClientHelper(connection);
	}
}
