/*
 * Sends GET or POST requests with the cert header and returns the response body decoded as UTF-8.
 * Both get and post go through request, which switches to POST only when a JSON body is given.
 */
package com.ixtatra.smartmgr.simreader;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Calls on the REST server. The cert goes in the request header "cert".
 */
public class HttpClientUtils {

	public static String get(String url, String cert) {
		return request(url, cert, null);
	}

	public static String post(String url, String cert, String json) {
		return request(url, cert, json);
	}

	private static String request(String url, String cert, String json) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestProperty("cert", cert);
			// A null body leaves HttpURLConnection on its default GET, so a call to post with a
			// null json sends a GET.
			if (json != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
				try (OutputStream out = conn.getOutputStream()) {
					out.write(json.getBytes(StandardCharsets.UTF_8));
				}
			}
			// getInputStream throws IOException on an error status, so such responses reach the
			// caller as an UncheckedIOException named by the URL, and their body is not returned.
			try (InputStream in = conn.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(url, e);
		}
	}
}
