/*
 * Reads every row of the content table through database.Display_shared, copies each into a moamma
 * and shows the list through PostAdapter.
 */
package ir.telvovio.besharatnia;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import ir.aminb.hamraheman.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Home: every post, newest first.
 */
public class NewPostFrag extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.post_list, container, false);
        // Opened before counting and reading, and closed only after all rows are copied, so the
        // adapter holds plain moamma copies rather than database handles.
        database db = new database(getActivity());
        db.open();
        List<moamma> posts = new ArrayList<moamma>();
        int n = db.count("content");
        for (int i = 0; i < n; i++) {
            moamma td = new moamma();
            // Display_shared(row, column) returns strings; columns 0 to 9 map to id, username,
            // name, matn, status, favs, pattern, cats, mylike and date, and id and favs must parse
            // as integers or parseInt throws.
            td.setId(Integer.parseInt(db.Display_shared(i, 0)));
            td.setUsername(db.Display_shared(i, 1));
            td.setName(db.Display_shared(i, 2));
            td.setMatn(db.Display_shared(i, 3));
            td.setStatus(db.Display_shared(i, 4));
            td.setFavs(Integer.parseInt(db.Display_shared(i, 5)));
            td.setPattern(db.Display_shared(i, 6));
            td.setCats(db.Display_shared(i, 7));
            td.setMylike(db.Display_shared(i, 8));
            td.setDate(db.Display_shared(i, 9));
            posts.add(td);
        }
        db.close();
        ((ListView) view.findViewById(R.id.list)).setAdapter(new PostAdapter(getActivity(), posts));
        return view;
    }
}
