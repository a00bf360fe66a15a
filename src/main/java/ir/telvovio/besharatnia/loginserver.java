/*
 * Posts a username and password as a URL-encoded form to the given link on a background thread and
 * stores the whole reply text in login.res. The task's own result is always the empty string, so
 * login learns the outcome only through res.
 */
package ir.telvovio.besharatnia;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class loginserver extends AsyncTask{
	
	private String Link="";
	private String User="";
	private String Pass="";
	
	
	public loginserver(String link ,String user ,String pass) {
		Link = link;
		User = user;
		Pass = pass;
	}
	@Override
	protected String doInBackground(Object... params) {
		try {
	
	// A user of "a b" is sent as "username=a+b", because URLEncoder encodes a space as a plus
	// sign.
	String data = URLEncoder.encode("username", "UTF8") + "="
			+ URLEncoder.encode(User, "UTF8");
	
	data += "&" + URLEncoder.encode("password", "UTF8") + "="
			+ URLEncoder.encode(Pass, "UTF8");
	
		
	
		URL mylink = new URL(Link);
		
		URLConnection connect = mylink.openConnection();
		connect.setDoOutput(true);
		OutputStreamWriter wr = new OutputStreamWriter(
				connect.getOutputStream());
		wr.write(data );
		wr.flush();
		wr.close();

		BufferedReader reader = new BufferedReader(
				new InputStreamReader(connect.getInputStream()));

		StringBuilder sb = new StringBuilder();
		String line = null;

		// Lines are joined without separators, so a body of "ok" with a trailing newline arrives
		// as "ok".
		while ((line = reader.readLine()) != null) {
			sb.append(line);
		}
		reader.close();
		// a cancelled attempt leaves its reply out, so it cannot answer the next one
		if (!isCancelled()) {
			login.res = sb.toString();
		}
	
		

	} catch (Exception e) {
	}
	
	return "";
	}

}
