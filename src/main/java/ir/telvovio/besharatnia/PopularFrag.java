/*
 * Shows the popular posts already stored, then fetches a JSON array from the server in the
 * background. On success it clears the popular table, inserts each post and rebuilds the adapter
 * from the table; on any failure it shows an error toast and the earlier rows stay on screen.
 */
package ir.telvovio.besharatnia;

import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import ir.aminb.hamraheman.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The most liked posts: shows the popular table, then refills it from the server.
 */
public class PopularFrag extends Fragment {

    /**
     * Kept so onPostExecute can swap in a fresh adapter after the refresh.
     */
    private ListView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.post_list, container, false);
        list = (ListView) view.findViewById(R.id.list);
        list.setAdapter(new PostAdapter(getActivity(), new database(getActivity()).get_popular()));
        new AsyncTask<Object, Void, String>() {
            @Override
            protected String doInBackground(Object... params) {
                try {
                    // A network failure becomes a null reply, which fails the parse below and so
                    // reaches the error toast.
                    return getcount.post("http://updates.example/popular.php", "");
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String reply) {
                // The reply may arrive after the user has left; without this check getActivity
                // would be null for the database and the adapter.
                if (!isAdded()) {
                    return;
                }
                try {
                    JSONArray posts = new JSONArray(reply);
                    database db = new database(getActivity());
                    db.open();
                    // Clearing happens only after the reply has parsed as a JSON array, so an
                    // unreachable server never empties the table.
                    db.refresh_popular();
                    for (int i = 0; i < posts.length(); i++) {
                        JSONObject p = posts.getJSONObject(i);
                        // Each field is read with getString, so a post lacking any key throws and
                        // jumps to the toast; every fetched post is stored with mylike "0".
                        db.insertPopular(p.getString("ID"), p.getString("username"), p.getString("name"), p.getString("matn"), p.getString("favs"),
                                p.getString("pattern"), p.getString("cats"), "0", p.getString("date"), p.getString("mood"));
                    }
                    db.close();
                    list.setAdapter(new PostAdapter(getActivity(), db.get_popular()));
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "خطا در برقراری ارتباط", Toast.LENGTH_LONG).show();
                }
            }
        }.execute();
        return view;
    }
}
