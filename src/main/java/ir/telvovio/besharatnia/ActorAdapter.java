/*
 * Binds Actors to rows of the layout given to the constructor. getView fills four text views from
 * the actor and starts a DownloadImageTask, which fetches the image URL off the main thread and
 * sets the decoded bitmap on the row's ImageView. Each call inflates a fresh row and starts a new
 * download, so a row's image appears only after its own fetch ends.
 */
package ir.telvovio.besharatnia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ir.aminb.hamraheman.R;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Rows of the messages dialog; each row's image is downloaded in the background.
 */
public class ActorAdapter extends ArrayAdapter<Actors> {

    /**
     * Layout id given to the constructor; getView inflates it for every row.
     */
    private int Resource;

    public ActorAdapter(Context context, int resource, ArrayList<Actors> objects) {
        super(context, resource, objects);
        Resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(getContext()).inflate(Resource, parent, false);
        Actors actor = getItem(position);
        ((TextView) v.findViewById(R.id.tvName)).setText(actor.getName());
        ((TextView) v.findViewById(R.id.tvTitel)).setText(actor.getTitel());
        ((TextView) v.findViewById(R.id.tvDescription)).setText(actor.getDescription());
        ((TextView) v.findViewById(R.id.tvVizhe)).setText(actor.getVizhe());
        // execute hands the URL to doInBackground as urls[0].
        new DownloadImageTask((ImageView) v.findViewById(R.id.ivImage)).execute(actor.getImage());
        return v;
    }

    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        /**
         * Runs on a worker thread; a bad URL or network error is caught and returns null, and a
         * stream that does not decode also gives null from decodeStream.
         */
        protected Bitmap doInBackground(String... urls) {
            try {
                InputStream in = new URL(urls[0]).openStream();
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                return bitmap;
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Runs on the main thread, so it may touch the view; with a null result the ImageView
         * keeps what it already showed.
         */
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                bmImage.setImageBitmap(result);
            }
        }
    }
}
