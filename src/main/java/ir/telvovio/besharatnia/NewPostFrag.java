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
        database db = new database(getActivity());
        db.open();
        List<moamma> posts = new ArrayList<moamma>();
        int n = db.count("content");
        // filled with the same crossed setters as database's get_* methods
        for (int i = 0; i < n; i++) {
            moamma td = new moamma();
            td.setId(Integer.parseInt(db.Display_shared(i, 0)));
            td.setDaste(db.Display_shared(i, 1));
            td.setTartib_dar_daste(db.Display_shared(i, 2));
            td.setCountry(db.Display_shared(i, 3));
            td.setImage(db.Display_shared(i, 4));
            td.setLatitude(Integer.parseInt(db.Display_shared(i, 5)));
            td.setLongitude(db.Display_shared(i, 6));
            td.setIs_fav(db.Display_shared(i, 7));
            td.setLive(db.Display_shared(i, 8));
            td.setDate(db.Display_shared(i, 9));
            posts.add(td);
        }
        db.close();
        ((ListView) view.findViewById(R.id.list)).setAdapter(new PostAdapter(getActivity(), posts));
        return view;
    }
}
