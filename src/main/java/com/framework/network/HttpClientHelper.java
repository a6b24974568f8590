package com.framework.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * One opened HTTP connection (see {@link HttpClient#openConnection}) and its reply.
 */
public class HttpClientHelper {

	private final HttpURLConnection connection;

	private InputStream input;

	HttpClientHelper(HttpURLConnection connection) {
		this.connection = connection;
	}

	public int getResponseCode() throws IOException {
		return connection.getResponseCode();
	}

	/** The whole reply body. */
	public byte[] getResponseData() throws IOException {
		return readAll(getInputStream());
	}

	public InputStream getInputStream() throws IOException {
		if (input == null) {
			input = connection.getInputStream();
		}
		return input;
	}

	/** The reply's length in bytes, -1 when the server does not say. */
	public long getContentLength() {
		return connection.getContentLength();
	}

	public void close() {
		if (input != null) {
			try {
				input.close();
			} catch (IOException e) {
				// the connection is dropped below anyway
			}
		}
		connection.disconnect();
	}

	public void disconnect() {
		close();
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
