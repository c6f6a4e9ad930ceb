/*
 * Performs a blocking HTTP GET with a new client on each call and returns the response body as a
 * string. A query string, when given, is appended after a question mark. Connecting may take up to
 * 5 seconds and each read up to 8. A non-200 response returns text containing the status code in
 * place of a body, and any failure is rethrown unchecked.
 */
package gov.mirilix.autoinfo_news.service;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public final class HttpUtil {
	public static String fetchString(String base, String params) {
		if (params != null && !params.equals("")) {
			base += "?" + params;
			System.out.println(base);
		}
		BasicHttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
		HttpConnectionParams.setSoTimeout(httpParams, 8000);
		HttpClient client = new DefaultHttpClient(httpParams);
		HttpGet request = new HttpGet(base);
		
		String result = "";
		try {
			HttpResponse response = client.execute(request);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				result = EntityUtils.toString(response.getEntity());
			} else {
				// The status text replaces the body; for a 404, the result ends with 404.
				result = "返回码：" + statusCode;
			}
		} catch (Exception e) {
			// Wrapped in a plain Exception and passed through sneakyThrow, so callers receive a
			// checked exception that no throws clause declares. sneakyThrow never returns; the
			// throw keyword only satisfies the compiler.
			throw HttpUtil.<RuntimeException> sneakyThrow(new Exception(e));
		} finally {
			// Each call makes a new client, so its connections are closed here.
			client.getConnectionManager().shutdown();
		}

		return result;
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable thrown) throws T {
		throw (T) thrown;
	}
}
