/*
 * Fetches a URL body as UTF-8 text: getJsonData throws AppException on failure, and getHttpGet
 * returns null instead. One shared instance serves all callers and keeps no per-request state.
 */
package tsou.lib.protocol;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import luki.base.AppException;

/**
 * HTTP GET requests to the app's server.
 */
public class Protocol {

	/**
	 * Milliseconds for both connecting and reading, so a silent server fails after 10 s instead of
	 * holding a background task.
	 */
	private static final int TIMEOUT = 10000;
	private static final Protocol sInstance = new Protocol();

	public static Protocol getInstance(Context context) {
		return sInstance;
	}

	/**
	 * The body of a GET on url. A failed connection or any answer but 200 throws AppException.
	 */
	public String getJsonData(String url) throws AppException {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			try {
				// The status is checked before the body is read, so an error page is never
				// returned as data.
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new AppException("HTTP " + conn.getResponseCode() + ": " + url);
				}
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
				}
				return out.toString("UTF-8");
			} finally {
				conn.disconnect();
			}
		} catch (IOException e) {
			// Every I/O failure, timeouts and malformed URLs included, becomes AppException, so
			// callers catch one type.
			throw new AppException(e);
		}
	}

	/**
	 * Like getJsonData, but a failed request gives null.
	 */
	public String getHttpGet(String url) {
		try {
			return getJsonData(url);
		} catch (AppException e) {
			return null;
		}
	}
}
