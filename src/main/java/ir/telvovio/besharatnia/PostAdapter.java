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
 * Rows of every post list. The posts come filled as database's get_* methods fill them:
 * getCountry() is matn, getLatitude() favs, getIs_fav() cats, getLive() mylikes, getIs_date()
 * date, getDaste() username and getTartib_dar_daste() name.
 */
public class PostAdapter extends ArrayAdapter<moamma> {

    public PostAdapter(Context context, List<moamma> posts) {
        super(context, R.layout.post_row, posts);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.post_row, parent, false);
        final moamma post = getItem(position);
        ((TextView) v.findViewById(R.id.post_name)).setText(post.getTartib_dar_daste() + " (" + post.getDaste() + ")");
        ((TextView) v.findViewById(R.id.post_matn)).setText(post.getCountry());
        ((TextView) v.findViewById(R.id.post_cat)).setText(post.getIs_fav());
        ((TextView) v.findViewById(R.id.post_date)).setText(MainActivity.timeStringtoMilis(post.getIs_date()));
        ((TextView) v.findViewById(R.id.post_favs)).setText(post.getLatitude() + "");
        final boolean liked = "1".equals(post.getLive());
        ImageView like = (ImageView) v.findViewById(R.id.post_like);
        like.setImageResource(liked ? R.drawable.like_on : R.drawable.like_off);
        like.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int favs = post.getLatitude() + (liked ? -1 : 1);
                database db = new database(getContext());
                db.open();
                db.my_likes(String.valueOf(post.getId()), liked ? "0" : "1");
                db.my_favs(String.valueOf(post.getId()), favs);
                db.close();
                post.setLive(liked ? "0" : "1");
                post.setLatitude(favs);
                notifyDataSetChanged();
            }
        });
        return v;
    }
}
