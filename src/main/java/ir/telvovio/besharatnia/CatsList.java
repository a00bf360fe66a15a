/*
 * Lists the categories string array; a tap builds a Category fragment with the tapped text as its
 * "cat" argument and swaps it into frame_container.
 */
package ir.telvovio.besharatnia;

import android.app.Fragment;
import android.app.ListFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import ir.aminb.hamraheman.R;

/**
 * The list of categories; a tap opens that category's posts.
 */
public class CatsList extends ListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.categories)));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Fragment myf = new Category();
        Bundle bundle = new Bundle();
        // The row text itself is the key, so database.get_cat receives exactly the string shown in
        // the list.
        bundle.putString("cat", (String) l.getItemAtPosition(position));
        myf.setArguments(bundle);
        // addToBackStack lets the back button bring this list back after the replace.
        getFragmentManager().beginTransaction().replace(R.id.frame_container, myf).addToBackStack("HomePage").commit();
    }
}
