/*
 * Reads the user name from column 2 of row 0 of userDB, shows it as the list title and lists that
 * user's posts from database.get_user_posts.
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
 * The signed-in user's name and posts.
 */
public class UserProfile extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.post_list, container, false);
        userDB coindb = new userDB(getActivity());
        coindb.open();
        // The same value SendPostFragment passes to itc as the sender when a post is sent.
        String user = coindb.displaycoins(0, 2);
        TextView title = (TextView) view.findViewById(R.id.list_title);
        title.setText("کاربر: " + user);
        title.setVisibility(View.VISIBLE);
        ((ListView) view.findViewById(R.id.list)).setAdapter(new PostAdapter(getActivity(), new database(getActivity()).get_user_posts(user)));
        return view;
    }
}
