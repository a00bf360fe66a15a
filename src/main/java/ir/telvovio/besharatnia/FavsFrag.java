/*
 * Shows the liked posts from database.get_fav_moamma in the shared post_list layout through
 * PostAdapter; the list is read once, when the view is created.
 */
package ir.telvovio.besharatnia;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import ir.aminb.hamraheman.R;

/**
 * The liked posts.
 */
public class FavsFrag extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.post_list, container, false);
        ((ListView) view.findViewById(R.id.list)).setAdapter(new PostAdapter(getActivity(), new database(getActivity()).get_fav_moamma()));
        return view;
    }
}
