/*
 * Shows the posts of the category named in the "cat" argument that CatsList sets; it reuses the
 * post_list layout and turns on the title and back views that other lists leave hidden.
 */
package ir.telvovio.besharatnia;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import ir.aminb.hamraheman.R;

/**
 * The posts of one category, given as the "cat" argument.
 */
public class Category extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.post_list, container, false);
        // getArguments is null when no bundle was set, so this fragment must be given its "cat"
        // argument before it is shown.
        String cat = getArguments().getString("cat");
        TextView title = (TextView) view.findViewById(R.id.list_title);
        title.setText(cat);
        title.setVisibility(View.VISIBLE);
        View back = view.findViewById(R.id.list_back);
        back.setVisibility(View.VISIBLE);
        // The cast requires the host activity to be MainActivity; the back view hands control to
        // its goCats.
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((MainActivity) getActivity()).goCats();
            }
        });
        ((ListView) view.findViewById(R.id.list)).setAdapter(new PostAdapter(getActivity(), new database(getActivity()).get_cat(cat)));
        return view;
    }
}
