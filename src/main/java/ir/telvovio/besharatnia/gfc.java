/*
 * Posts the wanted count to Link, parses the reply as a JSON array and inserts each post with
 * database.insertString in the background. onPreExecute resets MainActivity.res and count2 on the
 * main thread before the work starts, so a caller polling them sees fresh values.
 */
package ir.telvovio.besharatnia;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * Downloads the server's newest Count posts and stores them; MainActivity.count2 counts the
 * stored ones and MainActivity.res is set when all are in.
 */
public class gfc extends AsyncTask {

	private String Link = "";
	private String Count = "";
	private Context mycon;

	public gfc(String link, String count, Context context) {
		Link = link;
		Count = count;
		mycon = context;
	}

	@Override
	protected void onPreExecute() {
		MainActivity.res = "";
		MainActivity.count2 = 0;
	}

	@Override
	protected String doInBackground(Object... params) {
		try {
			JSONArray posts = new JSONArray(getcount.post(Link, URLEncoder.encode("count", "UTF8") + "=" + URLEncoder.encode(Count, "UTF8")));
			database db = new database(mycon);
			db.open();
			for (int i = 0; i < posts.length(); i++) {
				JSONObject p = posts.getJSONObject(i);
				db.insertString(p.getString("ID"), p.getString("username"), p.getString("name"), p.getString("matn"), p.getString("favs"),
						p.getString("pattern"), p.getString("cats"), p.getString("date"), p.getString("mood"));
				// Incremented after each insert, so a caller can read progress while the loop
				// runs.
				MainActivity.count2++;
			}
			db.close();
			// Set only when every post parsed and was inserted; on any exception res stays empty
			// and count2 shows how many were stored.
			MainActivity.res = "ok";
		} catch (Exception e) {
		}
		return "";
	}
}
