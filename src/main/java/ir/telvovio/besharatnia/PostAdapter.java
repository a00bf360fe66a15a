/*
 * Builds every post row from a moamma and handles its like button: a tap flips the like, writes
 * the new flag and like count to the database, updates the same moamma and redraws the list.
 */
package ir.telvovio.besharatnia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ir.aminb.hamraheman.R;

import java.util.List;

/**
 * Rows of every post list.
 */
public class PostAdapter extends ArrayAdapter<moamma> {

    public PostAdapter(Context context, List<moamma> posts) {
        super(context, R.layout.post_row, posts);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row, so nothing from another post carries over.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.post_row, parent, false);
        final moamma post = getItem(position);
        ((TextView) v.findViewById(R.id.post_name)).setText(post.getName() + " (" + post.getUsername() + ")");
        ((TextView) v.findViewById(R.id.post_matn)).setText(post.getMatn());
        ((TextView) v.findViewById(R.id.post_cat)).setText(post.getCats());
        ((TextView) v.findViewById(R.id.post_date)).setText(MainActivity.timeStringToAgo(post.getDate()));
        ((TextView) v.findViewById(R.id.post_favs)).setText(post.getFavs() + "");
        // Only the string "1" counts as liked; null or any other value shows as not liked.
        final boolean liked = "1".equals(post.getMylike());
        ImageView like = (ImageView) v.findViewById(R.id.post_like);
        like.setImageResource(liked ? R.drawable.like_on : R.drawable.like_off);
        like.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Example: with 10 likes and liked false, a tap stores 11 and mylike "1"; tapping
                // the redrawn row then stores 10 and "0".
                int favs = post.getFavs() + (liked ? -1 : 1);
                database db = new database(getContext());
                db.open();
                db.my_likes(String.valueOf(post.getId()), liked ? "0" : "1");
                db.my_favs(String.valueOf(post.getId()), favs);
                db.close();
                post.setMylike(liked ? "0" : "1");
                post.setFavs(favs);
                // Redraws the rows, so the icon and count come from the updated moamma and the new
                // row captures the new liked value.
                notifyDataSetChanged();
            }
        });
        return v;
    }
}
