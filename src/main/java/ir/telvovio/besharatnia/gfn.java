package ir.telvovio.besharatnia;

import android.os.AsyncTask;

/**
 * Fetches the server's system message (HTML, empty when there is none) into MainActivity.news.
 */
public class gfn extends AsyncTask {

	private String Link = "";

	public gfn(String link) {
		Link = link;
	}

	@Override
	protected String doInBackground(Object... params) {
		try {
			// On failure news keeps its previous value.
			MainActivity.news = getcount.post(Link, "");
		} catch (Exception e) {
		}
		return "";
	}
}
