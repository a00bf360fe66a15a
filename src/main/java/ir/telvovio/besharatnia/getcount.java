package ir.telvovio.besharatnia;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

/**
 * Asks the server how many posts it has dated on or after Date; the reply goes to
 * MainActivity.countS.
 */
public class getcount extends AsyncTask {

	private String Link = "";
	private String Date = "";

	public getcount(String link, String date) {
		Link = link;
		Date = date;
	}

	@Override
	protected String doInBackground(Object... params) {
		try {
			// The date is form-encoded as UTF-8 into a single date=... field.
			String data = URLEncoder.encode("date", "UTF8") + "=" + URLEncoder.encode(Date, "UTF8");
			// The result reaches callers only through countS, never through the task's return
			// value. Any failure leaves countS as it was.
			MainActivity.countS = post(Link, data);
		} catch (Exception e) {
		}
		return "";
	}

	/** Posts data as a form to link and returns the reply's lines joined into one string. */
	static String post(String link, String data) throws Exception {
		URLConnection connect = new URL(link).openConnection();
		// setDoOutput makes the connection send a request body, which turns an HTTP request into a
		// POST.
		connect.setDoOutput(true);
		OutputStreamWriter wr = new OutputStreamWriter(connect.getOutputStream());
		wr.write(data);
		wr.flush();
		wr.close();
		BufferedReader reader = new BufferedReader(new InputStreamReader(connect.getInputStream(), "UTF-8"));
		StringBuilder sb = new StringBuilder();
		String line = null;
		// readLine drops line breaks, so a multi-line reply comes back joined with no separators.
		while ((line = reader.readLine()) != null) {
			sb.append(line);
		}
		reader.close();
		return sb.toString();
	}
}
